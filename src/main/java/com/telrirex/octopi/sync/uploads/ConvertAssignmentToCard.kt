/*
 * Turns a private assignment into a card on the server in two chained calls. createCard posts the
 * assignment's fields to the project, and only on success does deleteAssignment remove the private
 * assignment remotely. The created card is kept in card and the outcome of the delete in
 * deleteAssignmentSuccessful. onSave reads both to store the card locally, drops the local
 * assignment only if the remote delete worked, and queues an assignments fetch. Because onSave
 * dereferences card, it relies on createCard having succeeded first.
 */
package com.telrirex.octopi.sync.uploads

import okhttp3.ResponseBody
import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCard
import app.sync.fetch.AssignmentsFetch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.support.Logger

class ConvertAssignmentToCard(
        private val projectId: Long,
        private val boardId: Long,
        private val privateAssignment: PrivateAssignment) : SyncUpload() {

    /**
     * Set from the create-card response and readable by callers, but written only in createCard's
     * callback.
     */
    var card: ApiCard? = null
        private set
    /**
     * Stays false unless the remote delete succeeds, so the local assignment is kept while the
     * server may still have it.
     */
    private var deleteAssignmentSuccessful = false

    override fun onSave() {
        super.onSave()
        if (deleteAssignmentSuccessful) {
            AppDatabase.get().privateAssignmentDao().deleteAssignment(privateAssignment.id)
        }
        AppDatabase.get().cardDao().replace(card!!, false, false)
        SyncManager.getInstance().add(AssignmentsFetch())
    }

    override fun onStart() {
        createCard()
    }

    private fun createCard() {
        val callback = object : ApiCallback<ApiCard> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to create card: ${error.message()}")
                setError(error)
            }

            override fun success(result: ApiResponse<ApiCard>) {
                Logger.logWithTag(TAG, "(API) Successfully created card")
                card = result.data()
                // The delete is chained here so that it only runs once a card exists.
                deleteAssignment()
            }
        }
        PPApplication.getApiClient().createCard(projectId, makeBody(), callback)
    }

    private fun deleteAssignment() {
        // The card already exists at this point, so a failed delete still counts as a successful upload
        val callback = object : ApiCallback<ResponseBody> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to deleted private assignment")
                uploadSuccessful()
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "(API) Successfully deleted private assignment")
                deleteAssignmentSuccessful = true
                uploadSuccessful()
            }
        }
        PPApplication.getApiClient().deletePrivateAssignment(privateAssignment.id, callback)
    }

    private fun makeBody(): String {
        try {
            val body = JSONObject()
            body.put("board_id", boardId)
            // The new card is assigned to the currently signed-in user, read from preferences.
            body.put("assignee_id", AppPreferences.requireInstance().currentUserId)
            body.put("title", privateAssignment.title)
            body.put("description", privateAssignment.description)
            // The due date and the checklist are added only when present, and the date is written
            // in a year-month-day pattern.
            privateAssignment.dueDate?.let { body.put("due_date", it.toString("yyyy-MM-dd")) }
            privateAssignment.checklist?.let {
                val checklist = JSONArray()
                // The array is attached before it is filled. Because JSONObject keeps a reference
                // to it, the titles added in the loop still end up in the body.
                body.put("checklist", checklist)
                for (item in it.items) {
                    checklist.put(item.title)
                }
            }
            return body.toString()
        } catch (e: JSONException) {
            Logger.logWithTag(TAG, e.message)
        }

        return ""
    }

    companion object {
        private val TAG = ConvertAssignmentToCard::class.java.simpleName
    }
}
