/*
 * Changes an assignment's priority, writing it to the local database in prepare and then sending
 * it to the server in onStart. prepare also keeps the assignment with its priority set back to
 * oldPriority, and revert writes that object back if the upload is undone. Both prepare and revert
 * call their superclass versions first.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.sync.api_models.ApiAssignment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class UpdateAssignment : SyncUpload {
    /**
     * All four fields are set only in the constructor. oldPriority comes from the caller, not from
     * the database, so revert restores whatever value was passed in.
     */
    private var assignmentId: Long = 0
    private var oldAssignment: Assignment? = null
    private var oldPriority = 0
    private var newPriority = 0

    constructor(assignmentId: Long, oldPriority: Int, newPriority: Int) : super() {
        this.assignmentId = assignmentId
        this.oldPriority = oldPriority
        this.newPriority = newPriority
    }

    override fun onStart() {
        try {
            val obj = JSONObject()
            obj.put("priority", newPriority)
            val body = obj.toString().toRequestBody("application/json".toMediaTypeOrNull())
            PPApplication.getApiClient().updateAssignment(assignmentId, body, object : ApiCallback<ApiAssignment> {
                override fun success(result: ApiResponse<ApiAssignment>) {
                    Logger.logWithTag(TAG, "(API) Successfully updated assignment")
                    uploadSuccessful()
                }

                override fun failed(error: ApiError2) {
                    Logger.logWithTag(TAG, "(API) Failed to update assignment: ${error.message()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.error_default))
                }
            })
        } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in updateAssignment"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    override fun prepare() {
        super.prepare()
        val assignment = AppDatabase.get().assignmentDao().get(assignmentId)
        // A missing assignment skips the local write and leaves oldAssignment null, so revert does
        // nothing.
        if (assignment != null) {
            // Store the new priority, then keep the old one on the object for revert
            assignment.priority = newPriority
            // The model is built while priority holds newPriority; for oldPriority 1 and
            // newPriority 3, the database gets 3 and oldAssignment ends up holding 1.
            AppDatabase.get().assignmentDao().replace(assignment.createApiModel())
            assignment.priority = oldPriority
            oldAssignment = assignment
        }
    }

    override fun revert() {
        super.revert()
        if (oldAssignment != null) {
            val assignment = oldAssignment!!.createApiModel()
            // createApiModel can return null, in which case revert leaves the database unchanged.
            if (assignment != null) {
                AppDatabase.get().assignmentDao().replace(assignment)
            }
        }
    }

    companion object {
        /**
         * This tag is the simple class name, "UpdateAssignment".
         */
        private val TAG = UpdateAssignment::class.java.simpleName
        fun newInstance(assignmentId: Long, oldPriority: Int, newPriority: Int): UpdateAssignment {
            return UpdateAssignment(assignmentId, oldPriority, newPriority)
        }
    }
}
