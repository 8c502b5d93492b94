/*
 * Fetches one document container and stores its contents as that container's documents, replacing
 * earlier rows. On failure it logs the error and sets a user-facing message: network errors get
 * the network-problem string, and all others get the generic one.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiService
import app.support.Logger
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.CachedFetchTask
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer

class DocumentContainerSync(private val containerId: Long) : CachedFetchTask<ApiDocumentContainer>() {
    public override fun fetchOnSave() {
        // contents may be null; then nothing is written, so the documents already stored for this
        // container stay as they were.
        data.contents?.let {
            AppDatabase.get().documentDao().replace(containerId, it)
        }
    }

    override fun fetch(service: ApiService, callback: ApiCallback<ApiDocumentContainer>) {
        service.getDocumentContainer(containerId, callback)
    }

    override fun onFetchFailed(error: ApiError) {
        Logger.logWithTag(TAG, "(API) Failed to fetch document container: " + error.message)
        setErrorAndMessage(
            error, PPApplication.getApp().getString(
                if (error.isNetworkError) R.string.error_message_network_problem else R.string.error_message_generic_something_went_wrong
            )
        )
    }

    companion object {
        private val TAG = DocumentContainerSync::class.java.simpleName
    }
}
