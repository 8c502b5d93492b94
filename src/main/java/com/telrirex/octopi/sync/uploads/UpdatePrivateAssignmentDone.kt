/*
 * Queues a change to a private assignment's done flag as a sync upload. prepare edits the local
 * database first: when marking done it deletes the linked assignment row, and in every case it
 * saves isDone and doneDate on the private assignment. onStart sends the flag to the API, and
 * revert undoes the local edits. The deleted assignment row is held in a field so revert can
 * reinsert it, which depends on prepare having run earlier on the same instance.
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
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment
import org.joda.time.DateTime

class UpdatePrivateAssignmentDone(
    private val privateAssignmentId: Long,
    private val done: Boolean
) : SyncUpload() {

    companion object {
        private val TAG = UpdatePrivateAssignmentDone::class.java.simpleName

        fun newInstance(privateAssignmentId: Long, done: Boolean): UpdatePrivateAssignmentDone {
            return UpdatePrivateAssignmentDone(privateAssignmentId, done)
        }
    }

    /**
     * Set only by markPrivateAssignmentAsDone. It stays null if no assignment row matched, and
     * then revert has nothing to reinsert.
     */
    private var assignment: Assignment? = null

    private fun markPrivateAssignmentAsDone() {
        assignment = AppDatabase.get().assignmentDao().getByArtifactId(privateAssignmentId)
        if (assignment != null && done) {
            // Make it disappear from UI immediately if marked as done
            AppDatabase.get().assignmentDao().delete(assignment!!.id)
        }

        AppDatabase.get().privateAssignmentDao().get(privateAssignmentId)?.let { assignment ->
            assignment.isDone = done
            // doneDate is stamped with the current time whether done is true or false.
            assignment.doneDate = DateTime()
            AppDatabase.get().privateAssignmentDao().insert(assignment)
        }
    }

    override fun onStart() {
        PPApplication.getApiClient().updatePrivateAssignmentDone(
            privateAssignmentId,
            done,
            object : ApiCallback<ApiPrivateAssignment> {
                override fun failed(error: ApiError) {

                    Logger.logWithTag(TAG, "(API) Failed to update private assignment: " + error.message)
                    val errorMessage: String =
                        if (error.isGone) {
                            PPApplication.getApp().getString(R.string.error_task_is_removed)
                        } else {
                            PPApplication.getApp().getString(R.string.error_default)
                        }
                    setErrorAndMessage(error, errorMessage)
                }

                override fun success(result: ApiResponse<ApiPrivateAssignment>) {

                    Logger.logWithTag(TAG, "(API) Successfully updated private assignment done to")
                    uploadSuccessful()
                }
            })
    }

    override fun prepare() {
        super.prepare()
        markPrivateAssignmentAsDone()
    }

    override fun revert() {
        super.revert()
        // Reinserts the copy captured in prepare, converted through createApiModel. This happens
        // only when the upload was marking done, which matches the case where prepare deleted it.
        if (assignment != null && done) {
            // Show assignment again if it was removed from UI
            AppDatabase.get().assignmentDao().replace(assignment!!.createApiModel())
        }

        AppDatabase.get().privateAssignmentDao().get(privateAssignmentId)?.let { assignment ->
            assignment.isDone = !done
            AppDatabase.get().privateAssignmentDao().insert(assignment)
        }
    }
}
