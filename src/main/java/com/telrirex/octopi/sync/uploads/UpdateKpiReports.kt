/*
 * Uploads only the KPI values that differ from what is stored locally for a project. After the
 * server accepts them, it replaces the project's stored KPI values with the server's list.
 * createBody runs inside onStart, so the comparison uses the database as it stands when the upload
 * starts. The server's reply is held in response until onSave.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.support.Logger
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.KpiReport
import com.telrirex.octopi.sync.api_models.ApiKpiList

class UpdateKpiReports(
    val projectId: Long,
    val reports: List<KpiReport>
): SyncUpload() {

    companion object {
        private val TAG = UpdateKpiReports::class.java.simpleName
    }

    private var response: ApiKpiList? = null

    private fun createBody(): String {
        val list = AppDatabase.get().kpiDao().getListWithReports(projectId)
        val body = JsonObject()

        // Each report is matched to the stored KPI with the same id, and the old and new apiValue
        // are compared with equals. For example, stored 3 and new 5 for KPI 7 give {"7":5}, and an
        // unchanged value is left out. A KPI with no stored report compares against null. If
        // nothing changed, the body is {}.
        reports.forEach { report ->
            val oldApiValue = list.find { it.id == report.kpiId }?.report?.apiValue()
            if (oldApiValue != report.apiValue()) {
                body.add(report.kpiId.toString(), report.apiValue())
            }
        }
        return body.toString()
    }

    override fun onStart() {
        PPApplication.getApiClient().updateKpiList(projectId, createBody().toRequestBody("application/json".toMediaType()), object : ApiCallback<ApiKpiList> {
            override fun failed(apiError: ApiError2) {
                Logger.logWithTag(TAG, "Failed to upload kpi reports")
                // The failure carries the app's failed-to-edit alert title along with the API
                // error.
                setErrorAndMessage(apiError, PPApplication.getApp().getString(R.string.alert_title_failed_to_edit))
            }

            override fun success(result: ApiResponse<ApiKpiList>) {
                Logger.logWithTag(TAG, "Successfully uploaded kpi reports")

                response = result.data
                uploadSuccessful()
            }
        })
    }

    override fun onSave() {
        // Without a successful reply, response stays null and nothing is written.
        response?.let { AppDatabase.get().kpiDao().replace(projectId, it.kpiValues) }
    }
}
