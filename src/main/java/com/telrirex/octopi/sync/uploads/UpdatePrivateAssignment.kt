/*
 * Queues an edit of a private assignment's title, description or due date as a sync upload. Only
 * the id and a list of Property changes are kept. prepare writes the new values into the local
 * database, revert writes the old values back, and onStart sends the new values to the API.
 * Uploads for the same assignment are compared by property type in hasConflict and
 * updateRevertValues.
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
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment
import org.joda.time.DateTime

class UpdatePrivateAssignment(
    assignment: PrivateAssignment,
    vararg property: Property
) :
    SyncUpload() {

    companion object {
        private val TAG = UpdatePrivateAssignment::class.java.simpleName

        fun newInstance(assignment: PrivateAssignment, vararg property: Property): UpdatePrivateAssignment {
            return UpdatePrivateAssignment(assignment, *property)
        }
    }

    enum class PropertyType {
        TITLE,
        DESCRIPTION,
        DUE_DATE
    }

    /**
     * Only the id is stored, so update re-reads the row as it currently is each time it runs.
     */
    private val privateAssignmentId: Long = assignment.id
    private val properties: ArrayList<Property> = arrayListOf(*property)

    /**
     * Applies each property's new value when prepare is true, or its old value when it is false,
     * and saves the private assignment. It then copies the title and due date, but not the
     * description, onto the assignment row with the same artifact id. If the private assignment
     * row is missing, nothing is written.
     */
    private fun update(prepare: Boolean) {
        AppDatabase.get().privateAssignmentDao().get(privateAssignmentId)?.let { assignment ->
            properties.forEach { property ->
                property.update(assignment, if (prepare) property.newProperty else property.oldProperty)
            }

            AppDatabase.get().privateAssignmentDao().insert(assignment)
            AppDatabase.get().assignmentDao().getByArtifactId(privateAssignmentId)?.let { assignmentModel ->
                assignmentModel.dueDate = assignment.dueDate
                assignmentModel.title = assignment.title
                AppDatabase.get().assignmentDao().replace(assignmentModel.createApiModel())
            }
        }
    }

    /**
     * Maps each property type to its API argument. Types that are not in the list are sent as
     * null, and if a type appears twice the later entry wins.
     */
    private fun updateProperties() {
        var description: String? = null
        var dueDate: String? = null
        var title: String? = null
        properties.forEach { property ->
            if (property.propertyType == PropertyType.TITLE) {
                title = property.propertyValue
            } else if (property.propertyType == PropertyType.DESCRIPTION) {
                description = property.propertyValue
            } else if (property.propertyType == PropertyType.DUE_DATE) {
                dueDate = property.propertyValue
            }
        }

        PPApplication.getApiClient().updatePrivateAssignment(
            privateAssignmentId,
            description,
            null,
            dueDate,
            title,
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
                    Logger.logWithTag(TAG, "(API) Successfully updated private assignment")
                    uploadSuccessful()
                }
            }
        )
    }

    /**
     * Uploads conflict only when they target the same id and list the same property types in the
     * same order; for example [TITLE, DUE_DATE] against [DUE_DATE, TITLE] returns false.
     */
    override fun hasConflict(syncUpload: SyncUpload): Boolean {
        if (syncUpload is UpdatePrivateAssignment &&
            privateAssignmentId == syncUpload.privateAssignmentId &&
            properties.size == syncUpload.properties.size
        ) {
            for (i in 0 until properties.size) {
                val property = properties[i]
                val otherProperty = syncUpload.properties[i]
                if (property.propertyType != otherProperty.propertyType) {
                    return false
                }
            }
            return true
        }

        return false
    }

    override fun onStart() {
        updateProperties()
    }

    override fun prepare() {
        super.prepare()
        update(true)
    }

    override fun revert() {
        super.revert()
        update(false)
    }

    /**
     * For every pair of properties with matching types, replaces this upload's old value with the
     * other upload's old value, or with its new value when useOldValues is false. Example: if the
     * other upload changed the title from A to B, a later revert here restores A or B
     * respectively.
     */
    override fun updateRevertValues(upload: SyncUpload, useOldValues: Boolean) {
        super.updateRevertValues(upload, useOldValues)
        if (upload is UpdatePrivateAssignment && privateAssignmentId == upload.privateAssignmentId) {
            properties.forEach { property ->
                upload.properties.forEach { otherProperty ->
                    if (property.propertyType == otherProperty.propertyType) {
                        if (useOldValues) {
                            property.oldProperty = otherProperty.oldProperty
                        } else {
                            property.oldProperty = otherProperty.newProperty
                        }
                    }
                }
            }
        }
    }

    /**
     * One field change: revert applies oldProperty, which updateRevertValues may overwrite.
     * prepare applies newProperty, and propertyValue is derived from it.
     */
    class Property(
        val propertyType: PropertyType,
        var oldProperty: Any?,
        val newProperty: Any?
    ) {
        private var propertyKey: String? = null
        var propertyValue: String? = null

        /**
         * propertyValue is computed once from newProperty and is the string sent to the API. A
         * null due date becomes an empty string, while a null title or description stays null.
         */
        init {
            when (propertyType) {
                PropertyType.TITLE -> {
                    propertyKey = "title"
                    propertyValue = newProperty as String?
                }
                PropertyType.DESCRIPTION -> {
                    propertyKey = "description"
                    propertyValue = newProperty as String?
                }
                PropertyType.DUE_DATE -> {
                    propertyKey = "due_date"
                    propertyValue = (newProperty as DateTime?)?.toString("yyyy-MM-dd HH:mm:ssZ") ?: ""
                }
            }
        }

        @JvmOverloads
        fun update(assignment: PrivateAssignment, propertyValue: Any? = newProperty) {
            when (propertyType) {
                PropertyType.TITLE -> {
                    assignment.title = propertyValue as String
                }
                PropertyType.DESCRIPTION -> {
                    assignment.description = propertyValue as String?
                }
                PropertyType.DUE_DATE -> {
                    // The stored value is passed to Joda's DateTime constructor, which accepts a
                    // DateTime among other instant types; null clears the due date.
                    assignment.dueDate = propertyValue?.let { DateTime(it) }
                }
            }
        }
    }
}
