/*
 * Fetches a single document review by id with caching turned off and replaces its stored row on
 * save; a failed fetch is logged and reported with one of two messages.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError2
import app.api.TelrirexApiClient
import app.support.Logger
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentReview

class DocumentReviewFetch(val reviewId: Long): CachedFetchTask<ApiDocumentReview>(reviewId) {
    init {
        // Turns off the base class cache for this task from construction.
        setCacheEnabled(false)
    }

    public override fun fetchOnSave() {
        val documentReviewDao = AppDatabase.get().documentReviewDao()
        documentReviewDao.replace(data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<ApiDocumentReview>) {
        // id is the value passed to the base constructor, here reviewId.
        service.getDocumentReview(id, callback)
    }

    override fun onFetchFailed(error: ApiError2) {
        Logger.logWithTag("SimpleFetches", "(API) Failed to fetch document review: " + error.message);
        // An error that carries a body gets the plain failure message; one without a body gets the
        // other-reason message.
        setErrorAndMessage(error, PPApplication.getApp().getString(if (error.hasBody()) R.string.Failed_to_fetch_document else R.string.Failed_to_fetch_document_for_other_reason))
    }
}
