/*
 * Pushes edits of an issue or risk to the server and mirrors them locally. prepare saves the
 * stored issue in oldIssue and writes the edited one, and onStart sends the fields built by
 * createBody to updateIssue. onSave copies the name and rating values into the issue's assignment
 * row, and revert writes oldIssue back if one was stored.
 */
package com.telrirex.octopi.sync.uploads.issues

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.api_models.ApiIssue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

class UpdateIssue(var issue: Issue) : SyncUpload() {
    companion object {
        private val TAG = UpdateIssue::class.java.simpleName
    }

    /**
     * Snapshot taken in prepare; it is null if no stored issue had this id, in which case revert
     * changes nothing.
     */
    var oldIssue: Issue? = null

    private fun createBody(): String {
        JsonObject().apply {
            addProperty("name", issue.name)
            addProperty("description", issue.description)
            // A due date is sent as a yyyy-MM-dd day string; a null due date is passed as a null
            // property.
            addProperty("due_date", issue.dueDate?.let { DateTime(it).toString("yyyy-MM-dd") })

            add("kind", JsonObject().apply {
                addProperty("value", issue.kind.value)
            })

            add("status", JsonObject().apply {
                addProperty("value", issue.status.value)
            })

            // A missing assignee sends an explicit JSON null rather than leaving the field out.
            add("assignee", issue.assignee?.let {
                JsonObject().apply { addProperty("id", it.id) }
            } ?: JsonNull.INSTANCE)

            // The kind chooses the field set. ISSUE sends priority and issue_type and expects
            // priority to be non-null. Any other kind sends impact, probability, response and its
            // description, and expects the first three to be set.
            if (issue.kind == Issue.Kind.ISSUE) {
                add("priority", JsonObject().apply {
                    addProperty("value", issue.priority!!.value)
                })

                add("issue_type", issue.type?.let {
                    JsonObject().apply { addProperty("id", it.id) }
                } ?: JsonNull.INSTANCE)

            } else {
                add("impact", JsonObject().apply {
                    addProperty("value", issue.impact!!.value)
                })
                add("probability", JsonObject().apply {
                    addProperty("value", issue.probability!!.value)
                })
                add("response", JsonObject().apply {
                    addProperty("value", issue.response!!.value)
                })
                addProperty("response_description", issue.responseDescription)
            }
        }.let {
            return it.toString()
        }
    }

    override fun onSave() {
        AppDatabase.get().assignmentDao().apply {
            val assignment = getByArtifactId(issue.id)

            assignment?.let { a ->
                a.title = issue.name
                // Rating values are copied only when the assignment has meta; a null rating on the
                // issue becomes null in meta.
                a.meta?.let {
                    it.impact = issue.impact?.value
                    it.probability = issue.probability?.value
                    it.priority = issue.priority?.value
                }
                update(a)
            }
        }
    }

    override fun onStart() {
        val body = createBody().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().updateIssue(issue.id, body, object : ApiCallback<ApiIssue> {
            override fun success(result: ApiResponse<ApiIssue>) {
                Logger.logWithTag(TAG, "Successfully uploaded issue properties")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to upload issue properties")
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.asset_conflict_server_failure))
            }
        })
    }

    override fun prepare() {
        super.prepare()
        // The old copy must be read before the update; otherwise revert would get the edited issue
        // back.
        oldIssue = AppDatabase.get().issueDao()[issue.id]
        AppDatabase.get().issueDao().update(issue)
    }

    override fun revert() {
        super.revert()
        oldIssue?.let {
            AppDatabase.get().issueDao().update(it)
        }
    }
}
