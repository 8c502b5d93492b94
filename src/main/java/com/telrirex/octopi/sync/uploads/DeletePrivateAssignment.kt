/*
 * Deletes a private assignment on the server, then removes it from the local database in onSave. A
 * not-found answer is treated as success, so an assignment already removed on the server still
 * gets cleared locally. Other failures set an error with a message for the user. The local row is
 * only touched after the server step.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase

class DeletePrivateAssignment(private val assignmentId: Long) : SyncUpload() {

    companion object {
        private val TAG = DeletePrivateAssignment::class.java.simpleName
        /**
         * Same as calling the constructor with the id.
         */
        fun newInstance(assignmentId: Long) = DeletePrivateAssignment(assignmentId)
    }

    override fun onStart() {
        PPApplication.getApiClient().deletePrivateAssignment(assignmentId, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully deleted private assignment")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                // 404 means the assignment is already gone, so the upload succeeds and onSave
                // still removes the local row.
                if (error.isNotFound()) {
                    Logger.logWithTag(TAG, "(API) Successfully deleted private assignment (already deleted on server)")
                    uploadSuccessful()
                } else {
                    Logger.logWithTag(TAG, "(API) Failed to delete private assignment: ${error.description()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.app_failed_delete_column))
                }
            }
        })
    }

    override fun onSave() {
        super.onSave()
        AppDatabase.get().privateAssignmentDao().deleteAssignment(assignmentId)
    }

}
