/*
 * Creates a new planlet on the server for a project. Builder-style setters collect property
 * changes before the upload runs. `onStart` then serializes them, with an optional parent id, into
 * a JSON body and posts it. On success the first returned planlet is kept, and `onSave` writes it
 * to the local database and enqueues a refresh of the project's planlets.
 */
package com.telrirex.octopi.sync.uploads.plan

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse

import app.sync.fetch.ProjectPlanletsFetch

import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiCreatePlanletResponse
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet.PropertyChange

import app.support.Logger

import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

class CreatePlanlet(private val projectId: Long, private val parentId: Long) : SyncUpload() {

    /**
     * Stays null until the create call succeeds, and also if the response's `created` list is
     * empty; `onSave` then does nothing.
     */
    var apiPlanlet: ApiPlanlet? = null
        private set

    /**
     * Kept in the order the setters were called and applied to the JSON body in that same order.
     */
    private val attributes = ArrayList<PropertyChange<*>>()

    /**
     * A `parentId` of 0 means no parent, so `parent_id` is left out; for example,
     * `CreatePlanlet(5, 0).setName("A")` sends only the name property.
     */
    private fun makeBody(): String {
        try {
            val json = JSONObject()

            if (parentId != 0L) {
                json.put("parent_id", parentId)
            }

            attributes.forEach { it.apply(json) }

            return json.toString()
        } catch (e: JSONException) {
            Logger.logWithTag(TAG, e.message)
        }

        return ""
    }

    /**
     * Runs only when a planlet came back; the fetch is enqueued after the local write, so the
     * refresh starts from the stored row.
     */
    override fun onSave() {
        apiPlanlet?.also {
            AppDatabase.get().planletDao().replace(it, null, null)
            // Refresh the project's planlets after storing the created one
            SyncManager.getInstance().enqueue(ProjectPlanletsFetch(projectId))
        }
    }

    /**
     * The body is built here, not in the setters, so every setter must be called before the upload
     * starts or its change is not sent.
     */
    override fun onStart() {
        val body = makeBody().toRequestBody("application/json".toMediaType())
        PPApplication.getApiClient().createPlanlet(projectId, body, object : ApiCallback<ApiCreatePlanletResponse> {
            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "(API) Failed to create planlet")
                setError(error)
            }

            override fun success(result: ApiResponse<ApiCreatePlanletResponse>) {
                Logger.logWithTag(TAG, "(API) Successfully created planlet")

                // Only the first created planlet is kept; `getOrNull` yields null instead of
                // throwing when the list is empty.
                apiPlanlet = result.data.created.getOrNull(0)
                uploadSuccessful()
            }
        })
    }

    /**
     * Each setter appends one change and returns this for chaining, e.g. `CreatePlanlet(p,
     * 0).setName("A").setKind(1)`.
     */
    fun setDescription(description: String): CreatePlanlet {
        attributes.add(PropertyChange.description(description))
        return this
    }

    fun setEndDate(date: DateTime): CreatePlanlet {
        attributes.add(PropertyChange.endDate(date))
        return this
    }

    fun setKind(kind: Int): CreatePlanlet {
        attributes.add(PropertyChange.kind(kind))
        return this
    }

    fun setName(name: String): CreatePlanlet {
        attributes.add(PropertyChange.name(name))
        return this
    }

    fun setSortOrder(position: Int): CreatePlanlet {
        attributes.add(PropertyChange.sortOrder(position))
        return this
    }

    fun setStartDate(date: DateTime): CreatePlanlet {
        attributes.add(PropertyChange.startDate(date))
        return this
    }

    companion object {
        private val TAG = CreatePlanlet::class.java.simpleName
    }
}
