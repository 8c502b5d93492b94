/*
 * Uploads a change to one planlet property, where a PropertyChange subclass both edits the local
 * planlet and writes its own JSON field, and UpdatePlanlet drives it as a sync upload. prepare
 * applies the change to the stored planlet, onStart sends the property's JSON to the API under its
 * property name, and revert undoes the local edit. The PropertyChange instance is shared state:
 * apply records oldValue and revert reads it, so revert restores correctly only after prepare ran
 * on the same object. onSave then requests a fresh fetch of the project's planlets.
 */
package com.telrirex.octopi.sync.uploads.plan

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import app.sync.fetch.ProjectPlanletsFetch
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.sync.SyncManager
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

class UpdatePlanlet(private val projectId: Long, private val planletId: Long, private val property: PropertyChange<*>) : SyncUpload() {

    /**
     * Each subclass pairs a server field name with the value to send; the companion factories
     * build each kind.
     */
    abstract class PropertyChange<T> internal constructor(internal var jsonPropertyName: String, internal var value: T?) {
        /**
         * Filled by apply(planlet) with the value being replaced and read back by revert(planlet);
         * it stays null until apply has run.
         */
        internal var oldValue: T? = null

        abstract fun apply(planlet: Planlet)

        abstract fun revert(planlet: Planlet)

        open fun apply(o: JSONObject): JSONObject {
            try {
                // org.json drops a key when put gets a null value, so JSONObject.NULL is used to
                // send an explicit null, as happens for a null board id.
                if (value == null) {
                    o.put(jsonPropertyName, JSONObject.NULL)
                } else {
                    o.put(jsonPropertyName, value)
                }
            } catch (ex: JSONException) {
            }

            return o
        }

        companion object {
            @JvmStatic
            fun name(value: String): PropertyChange<String> {
                return NameChange(value)
            }

            @JvmStatic
            fun description(value: String): PropertyChange<String> {
                return DescriptionChange(value)
            }

            @JvmStatic
            fun state(value: Int): PropertyChange<Int> {
                return StateChange(value)
            }

            @JvmStatic
            fun boardId(value: Long?): PropertyChange<Long> {
                return BoardIdChange(value)
            }

            @JvmStatic
            fun category(value: Int): PropertyChange<Int> {
                return CategoryChange(value)
            }

            @JvmStatic
            fun grouping(value: Int): PropertyChange<Int> {
                return GroupingChange(value)
            }

            @JvmStatic
            fun kind(value: Int): PropertyChange<Int> {
                return KindChange(value)
            }

            @JvmStatic
            fun sortOrder(value: Int): PropertyChange<Int> {
                return SortOrderChange(value)
            }

            @JvmStatic
            fun startDate(dateTime: DateTime): PropertyChange<String> {
                // The server gets only the calendar day as a string, while the DateTime itself is
                // kept for the local planlet update.
                val dateForServer = dateTime.toString("YYYY-MM-dd")
                return StartDateChange(dateTime, dateForServer)
            }

            @JvmStatic
            fun endDate(dateTime: DateTime): PropertyChange<String> {
                val dateForServer = dateTime.toString("YYYY-MM-dd")
                return EndDateChange(dateTime, dateForServer)
            }

            @JvmStatic
            fun estimatedTime(value: Long): PropertyChange<Long> {
                return EstimatedTimeChange(value)
            }

            @JvmStatic
            fun locked(value: Boolean): PropertyChange<Boolean> {
                return LockedChange(value)
            }
        }
    }

    private fun updatePlanlet(revert: Boolean) {
        // If the planlet is no longer in the database, the change is skipped without error and
        // nothing is written.
        val planlet = AppDatabase.get().planletDao().get(planletId) ?: return
        if (revert) {
            property.revert(planlet)
        } else {
            property.apply(planlet)
        }

        // The edited planlet is converted to its API model and passed to replace, so the stored
        // copy reflects the applied or reverted value.
        AppDatabase.get().planletDao().replace(planlet.createApiModel(), null, null)
    }

    override fun onSave() {
        super.onSave()
        // After saving, a fetch of the whole project's planlets is requested, so the local list is
        // refreshed from the server.
        SyncManager.getInstance().requestFetch(ProjectPlanletsFetch(projectId))
    }

    override fun onStart() {
        val json = JSONObject()
        property.apply(json)

        val body = json.toString().toRequestBody("application/json".toMediaType())
        // The property name is passed both in the JSON body and as an argument to the call;
        // success marks the upload done, and failure records the error with a generic message.
        PPApplication.getApiClient().updatePlanletProperty(projectId, planletId, property.jsonPropertyName, body, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag(TAG, "Successfully uploaded planlet properties")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag(TAG, "Failed to upload planlet properties")
                setErrorAndMessage(error, PPApplication.getApp().getString(R.string.an_error_occurred_please_try_again_later))
            }
        })
    }

    /**
     * Applies the change locally, which also records oldValue for a later revert.
     */
    override fun prepare() {
        updatePlanlet(false)
    }

    /**
     * Restores the recorded value on the stored planlet, using the same load-and-replace path as
     * prepare.
     */
    override fun revert() {
        updatePlanlet(true)
    }

    companion object {
        private val TAG = UpdatePlanlet::class.java.simpleName
    }
}
