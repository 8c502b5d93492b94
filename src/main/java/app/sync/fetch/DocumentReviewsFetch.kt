/*
 * Fetches the v1 document review list, which needs no id, and on save hands the whole list to the
 * v1 review DAO's replaceAll.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.TelrirexApiClient
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1

class DocumentReviewsFetch: CachedFetchTask<List<ApiDocumentReviewV1>>() {
    public override fun fetchOnSave() {
        val documentReviewDao = AppDatabase.get().documentReviewV1Dao()
        documentReviewDao.replaceAll(data)
    }

    override fun fetch(service: TelrirexApiClient, callback: ApiCallback<List<ApiDocumentReviewV1>>) {
        service.getDocumentReviewsV1(callback)
    }
}
