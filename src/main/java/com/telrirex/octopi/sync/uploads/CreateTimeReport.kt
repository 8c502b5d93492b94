/*
 * Uploads one time report for a card or planlet and mirrors it in the local database. prepare adds
 * the minutes to the item's reportedTime before the server answers, and revert takes the same
 * amount off again. onStart posts the report as a one-element JSON array. On success it keeps the
 * first created report, which onSave inserts into the time report table. A JSON error or an API
 * failure sets the upload's error instead of calling uploadSuccessful.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.api_models.ApiCreatedTimeReports
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class CreateTimeReport(
    private val projectId: Long,
    private val artifactType: TimeReport.ArtifactType,
    private val artifactId: String,
    private val date: DateTime,
    private val minutes: Int
) : SyncUpload() {

    companion object {
        private val TAG = CreateTimeReport::class.java.simpleName
    }

    /**
     * Set only by the success callback; while it is null, onSave inserts nothing.
     */
    private var timeReport: ApiTimeReport? = null

    override fun onStart() {
        try {
            val json = JSONObject().apply {
                // Lowercased with Locale.US so the text does not depend on the device locale; for
                // example, CARDS is sent as "cards".
                put("artifactType", artifactType.name.lowercase(Locale.US))
                // artifactId is kept as text but is sent as a JSON number, so it must hold a
                // decimal number.
                put("artifactId", artifactId.toLong())
                put("minutes", minutes)
                put("projectId", projectId)
                // Sends only the calendar day of the report, with no time of day or zone.
                put("date", date.toString("YYYY-MM-dd"))
            }

            // The endpoint takes an array of reports, so the single object is wrapped in an array
            // before it is turned into a string.
            val postData = JSONArray().apply {
                put(json)
            }.toString()

            PPApplication.getApiClient().createTimeReports(postData, object : ApiCallback<ApiCreatedTimeReports> {
                override fun success(result: ApiResponse<ApiCreatedTimeReports>) {
                    Logger.logWithTag(TAG, "(API) Successfully created time report")
                    // One report was sent, so only the first entry of inserts is kept.
                    timeReport = result.data.inserts[0]
                    uploadSuccessful()
                }

                override fun failed(error: ApiError) {
                    Logger.logWithTag(TAG, "(API) Failed to created time report: ${error.description()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.app_api_failed_to_save))
                }
            })
        } catch (e: JSONException) {
            // No request is sent when building the JSON fails; only the error is recorded and
            // logged.
            val error = ApiError("Caught JSONException in SyncUploadCreateTimeReport")
            setError(error)
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    override fun prepare() {
        super.prepare()
        updateReportedTime(minutes)
    }

    override fun revert() {
        super.revert()
        updateReportedTime(-minutes)
    }

    override fun onSave() {
        super.onSave()
        timeReport?.let {
            AppDatabase.get().timeReportDao().insert(TimeReport.create(it))
        }
    }

    /**
     * Works in seconds, so the minutes are multiplied by 60; for example, 15 adds 900 and -15
     * takes 900 off. Other artifact types and items missing from the database are left unchanged.
     */
    private fun updateReportedTime(minutes: Int) {
        if (artifactType == TimeReport.ArtifactType.CARDS) {
            AppDatabase.get().cardDao().card(artifactId.toLong())?.let { card ->
                card.reportedTime += minutes * 60
                AppDatabase.get().cardDao().update(card)
            }
        } else if (artifactType == TimeReport.ArtifactType.PLANLETS) {
            AppDatabase.get().planletDao().get(artifactId.toLong())?.let { planlet ->
                planlet.reportedTime += minutes * 60
                AppDatabase.get().planletDao().update(planlet)
            }
        }
    }

}
