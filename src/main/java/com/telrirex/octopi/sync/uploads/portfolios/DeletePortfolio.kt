/*
 * Deletes a portfolio by id: onSave removes its local row through the portfolio DAO, while onStart
 * sends the delete request to the API and reports back through uploadSuccessful on success or
 * setError with the ApiError on failure.
 */
package com.telrirex.octopi.sync.uploads.portfolios

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import okhttp3.ResponseBody
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

class DeletePortfolio(private val id:Long) : SyncUpload() {

    override fun onSave() {
        AppDatabase.get().portfolioDao().delete(id)
    }

    override fun onStart() {
        PPApplication.getApiClient().deletePortfolio(id, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Deleted portfolio: $id")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to delete portfolio: " + error.message)
                setError(error)
            }

        })
    }

}
