/*
 * Deletes a time report. prepare removes the local row and keeps a copy, and revert inserts that
 * copy again. onStart sends the delete request. onSave subtracts the report's minutes, as seconds,
 * from the card or planlet it was booked on. The copy in deletedTimeReport links these steps, so
 * prepare must run before revert or onSave.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.TimeReport

class DeleteTimeReport(private val projectId: Long, private val reportId: Long) : SyncUpload() {

    companion object {
        private val TAG = DeleteTimeReport::class.java.simpleName
    }

    /**
     * Null until prepare runs, and stays null if no local report has reportId.
     */
    private var deletedTimeReport: TimeReport? = null

    override fun onStart() {
        // The API takes the report id as a string.
        PPApplication.getApiClient().deleteTimeReport(projectId, reportId.toString(), object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully delete time report")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to delete time report: ${error.description()}")
                setError(error)
            }
        })
    }

    override fun prepare() {
        super.prepare()
        AppDatabase.get().timeReportDao().apply {
            // Read before the delete so that revert and onSave still have the report.
            deletedTimeReport = get(reportId)
            delete(reportId)
        }
    }

    override fun revert() {
        super.revert()
        // The !! requires that prepare found a report; otherwise this throws.
        AppDatabase.get().timeReportDao().insert(deletedTimeReport!!)
    }

    override fun onSave() {
        super.onSave()
        // Example: a 30-minute report lowers reportedTime by 1800 seconds. Other artifact types,
        // or items missing from the database, leave everything unchanged.
        if (deletedTimeReport?.artifactType == TimeReport.ArtifactType.CARDS) {
            AppDatabase.get().cardDao().card(deletedTimeReport!!.artifactId.toLong())?.let { card ->
                card.reportedTime -= deletedTimeReport!!.minutes * 60
                AppDatabase.get().cardDao().replace(card.createApiModel(), false, false)
            }
        }

        if (deletedTimeReport?.artifactType == TimeReport.ArtifactType.PLANLETS) {
            AppDatabase.get().planletDao().get(deletedTimeReport!!.artifactId.toLong())?.let { planlet ->
                planlet.reportedTime -= deletedTimeReport!!.minutes * 60
                AppDatabase.get().planletDao().replace(planlet.createApiModel(), null, null)
            }
        }
    }
}
