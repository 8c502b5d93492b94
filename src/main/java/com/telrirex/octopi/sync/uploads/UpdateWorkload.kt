/*
 * Queues a change to the user's workload status. prepare stores newStatus on the local workload
 * row for userId, and revert stores oldStatus back. onStart sends the enum name of the new status
 * to the API. If no row exists for userId, neither prepare nor revert writes anything.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Workload
import okhttp3.ResponseBody

class UpdateWorkload(
    private val userId: Long,
    private val newStatus: Workload.Status,
    private val oldStatus: Workload.Status
) : SyncUpload() {

    companion object {
        private val TAG = UpdateWorkload::class.java.simpleName
    }

    override fun onStart() {
        PPApplication.getApiClient().updateWorkload(newStatus.name, object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to update workload: " + error.message)
                // Unlike the assignment uploads, a failure is recorded with plain setError and no
                // custom user message.
                setError(error)
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully updated workload")
                uploadSuccessful()
            }
        })
    }

    override fun prepare() {
        super.prepare()
        AppDatabase.get().workloadDao().get(userId)?.let {
            it.status = newStatus
            AppDatabase.get().workloadDao().insert(it)
        }
    }

    override fun revert() {
        super.revert()
        AppDatabase.get().workloadDao().get(userId)?.let {
            it.status = oldStatus
            AppDatabase.get().workloadDao().insert(it)
        }
    }
}
