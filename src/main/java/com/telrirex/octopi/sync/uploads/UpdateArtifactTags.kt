/*
 * Keeps an artifact's tags in sync as a queued task: it writes the new tag list to the local
 * database at once, sends the server only the difference between the old and new lists, and puts
 * the old list back if the task is reverted. Tags are matched by name throughout. Before each
 * local write and each upload, stored local ids are copied onto the parameter tags. Ids in the
 * server's result are written back to the database in onSave.
 */
package com.telrirex.octopi.sync.uploads

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.api.ApiCallback
import com.telrirex.octopi.api.ApiError
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.sync.EventBus
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncTask
import com.telrirex.octopi.sync.api_models.ApiTag
import com.telrirex.octopi.sync.events.ProjectChanged
import com.telrirex.octopi.utils.AppLogger

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UpdateArtifactTags : SyncTask<UpdateArtifactTags.Params>() {
    companion object {
        private val TAG = UpdateArtifactTags::class.java.simpleName

        /**
         * Builds a task with its params already set; params is lateinit, so a task made with the
         * bare constructor throws on first access to params until they are assigned.
         */
        fun create(projectId: Long, artifactId: String, artifactType: ArtifactTag.Type, oldTags: List<ArtifactTag>, newTags: List<ArtifactTag>): UpdateArtifactTags {
            val task = UpdateArtifactTags()
            task.params = Params(artifactId, projectId, artifactType, oldTags, newTags)
            return task
        }
    }

    /**
     * artifactId is handed to the base params, and the old and new lists hold the tags before and
     * after the edit.
     */
    class Params(artifactId: String, var projectId: Long, var artifactType: ArtifactTag.Type, var oldTags: List<ArtifactTag>, var newTags: List<ArtifactTag>) : SyncParams.BaseParams(artifactId = artifactId)

    override lateinit var params: Params

    // Copies the locally stored tag ids onto the matching (by name) old and new tags
    private fun updateParamIds() {
        // A tag whose name has no stored match keeps its current id, and with duplicate names find
        // updates only the first.
        AppDatabase.get().artifactTagDao().getList(params.artifactType).forEach { tag ->
            params.oldTags.find { it.name == tag.name }?.id = tag.id
            params.newTags.find { it.name == tag.name }?.id = tag.id
        }

        // Stores the params again with the ids just copied in.
        saveParams()
    }

    override fun onPrepare() {
        updateParamIds()

        // Applies the edit locally before the upload by writing the new list for this artifact and
        // type.
        AppDatabase.get().artifactTagDao().replaceAll(params.artifactId, params.artifactType, params.newTags.toList().map { it.createApiModel() })
    }

    public override fun onUpload(callback: ApiCallback<*>) {
        // Ids are copied again here because the remove list below is sent as tag ids, not names.
        updateParamIds()

        val requestJson = JSONObject()
        try {
            val addTags = ArrayList<ArtifactTag>()
            val removeTags = ArrayList<ArtifactTag>()
            requestJson.run {
                // The diff is by name: with old tags [a, b] and new [b, c], c goes to addTags and
                // a to removeTags, while b, present in both, is sent in neither.
                params.newTags.forEach { newTag ->
                    if (params.oldTags.none { it.name == newTag.name }) { addTags.add(newTag) }
                }

                params.oldTags.forEach { oldTag ->
                    if(params.newTags.none { it.name == oldTag.name }) { removeTags.add(oldTag) }
                }

                val addTagsArray = JSONArray()
                // Added tags go out as objects with a name and a color, whereas removed tags below
                // go out as bare ids.
                addTags.forEach {
                    val jsonTag = JSONObject()
                    jsonTag.put("name", it.name)
                    jsonTag.put("color", it.colorNumber)
                    addTagsArray.put(jsonTag)
                }
                put("add", addTagsArray)

                val removeTagsArray = JSONArray()
                removeTags.forEach {
                    removeTagsArray.put(it.id)
                }
                put("remove", removeTagsArray)
            }

            val requestBody = requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // Only card and document tags have an endpoint here; any other type sends no request.
            when (params.artifactType) {
                // artifactId must be numeric, since toLong throws NumberFormatException otherwise.
                ArtifactTag.Type.CARD -> PPApplication.getApiClient().updateCardTags(params.artifactId.toLong(), requestBody, callback)
                ArtifactTag.Type.DOCUMENT -> PPApplication.getApiClient().updateDocumentTags(params.artifactId.toLong(), requestBody, callback)
                else -> {}
            }
        } catch (e: JSONException) {
            // On a JSON failure no request is sent; the error is stored on the task instead of
            // being passed to the callback.
            error = ApiError("Caught JSONException in updateDescription")
            AppLogger.log(TAG, errorMessage)
        }
    }

    /**
     * The server result is read as a list of tags, and each one's id is stored locally against the
     * tag with the same name on this artifact. A null result writes nothing.
     */
    override fun onSave() {
        // Save new IDs to added tags
        super.onSave()

        (resultData as List<ApiTag>?)?.forEach {
            AppDatabase.get().artifactTagDao().updateId(it.id, params.artifactId, params.artifactType, it.name)
        }
    }

    override fun onUploadSuccessful() {
        // Posts the change under the project id so that listeners for that project can refresh.
        EventBus.getInstance().post(ProjectChanged(params.projectId))
    }

    /**
     * Undoes the local write made in onPrepare by restoring the old tag list.
     */
    override fun onRevert() {
        // Replace tags locally with old tags

        AppDatabase.get().artifactTagDao().replaceAll(params.artifactId, params.artifactType, params.oldTags.toList().map { it.createApiModel() })
    }
}
