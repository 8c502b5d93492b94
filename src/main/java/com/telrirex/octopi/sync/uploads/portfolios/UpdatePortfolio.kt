/*
 * Pushes an edited portfolio's id, name and description to the API as JSON. prepare snapshots the
 * stored row into oldPortfolio and then writes the edited portfolio locally, so revert can put the
 * snapshot back. onStart builds the request body and reports the outcome through uploadSuccessful,
 * or through setErrorAndMessage with a localized message.
 */
package com.telrirex.octopi.sync.uploads.portfolios

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.support.Logger
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.sync.api_models.ApiPortfolio

class UpdatePortfolio(var portfolio: Portfolio) : SyncUpload() {

    /**
     * Row as stored before prepare overwrote it; null until prepare runs or when the DAO returns
     * no row, in which case revert changes nothing.
     */
    private var oldPortfolio: Portfolio? = null

    private fun createBody(): String {
        val json = JsonObject()
        json.addProperty("id", portfolio.id)
        json.addProperty("name", portfolio.name)
        json.addProperty("description", portfolio.description)
        return json.toString()
    }

    override fun onStart() {
        val body: RequestBody = createBody().toRequestBody("application/json".toMediaTypeOrNull())
        PPApplication.getApiClient().updatePortfolio(portfolio.id, body, object : ApiCallback<ApiPortfolio> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to upload portfolio properties")
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.failed_to_update_portfolio))
            }

            override fun success(result: ApiResponse<ApiPortfolio>) {
                Logger.logWithTag(TAG, "Successfully uploaded portfolio properties")
                uploadSuccessful()
            }

        })
    }

    override fun prepare() {
        super.prepare()
        // Must be read before the update below, or the snapshot would already hold the edited
        // values.
        oldPortfolio = AppDatabase.get().portfolioDao().get(portfolio.id)
        AppDatabase.get().portfolioDao().update(portfolio)
    }

    override fun revert() {
        super.revert()
        oldPortfolio?.let {
            AppDatabase.get().portfolioDao().update(it)
        }
    }

    /**
     * Nothing to store here; the local write already happens in prepare.
     */
    override fun onSave() {

    }

    companion object {
        private val TAG = UpdatePortfolio::class.java.simpleName
    }
}
