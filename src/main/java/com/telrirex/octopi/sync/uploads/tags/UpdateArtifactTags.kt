/*
 * Replaces the tag set of one artifact with a new list, locally first and then through the API as
 * a diff. onPrepare writes the distinct new tags for the artifact and onRevert writes back the
 * distinct old ones. Before both prepare and upload, updateParamIds copies stored ids onto the
 * param tags by name and saves the params. onUpload sends names and colors of tags only in newTags
 * and ids of tags only in oldTags; onSave writes the ids the server returns into the local rows,
 * and success starts a ProjectTagsSync.
 */
package com.telrirex.octopi.sync.uploads.tags

import app.api.ApiCallback
import api.ApiError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.support.Logger
import app.sync.fetch.ProjectTagsSync
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import com.telrirex.octopi.sync.api_models.ApiTag
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UpdateArtifactTags : SyncUpload<UpdateArtifactTags.Params, List<ApiTag>>() {

    class Params(artifactId: String, var projectId: Long, var artifactType: ArtifactTag.Type, var oldTags: List<ArtifactTag>, var newTags: List<ArtifactTag>) : SyncParams.BaseParams(artifactId = artifactId)

    override lateinit var params: Params

    // Copies the ids of the stored tags onto the parameter tags with the same name
    private fun updateParamIds() {
        // Matches by name against all stored tags of the type, not only this artifact's; only the
        // first param tag with each name gets an id, and if several stored tags share a name the
        // last one read wins.
        AppDatabase.get().artifactTagDao().getList(params.artifactType).forEach { artifactTag ->
            params.oldTags.firstOrNull { tag -> tag.name == artifactTag.name }?.apply {
                id = artifactTag.id
            }
            params.newTags.firstOrNull { tag -> tag.name == artifactTag.name }?.apply {
                id = artifactTag.id
            }
        }
        saveParams()
    }

    override fun onPrepare() {
        updateParamIds()
        // distinct drops entries equal to an earlier one, so duplicates are written once.
        AppDatabase.get().artifactTagDao().replaceAll(params.artifactId, params.artifactType, params.newTags.distinct().map { it.createApiModel() })
    }

    override fun onRevert() {
        AppDatabase.get().artifactTagDao().replaceAll(params.artifactId, params.artifactType, params.oldTags.distinct().map { it.createApiModel() })
    }

    override fun onSave() {
        super.onSave()
        // resultData is the tag list from the API; each returned id goes onto the local row with
        // the same artifact, type and name, and nothing happens when it is null.
        resultData?.forEach { tag ->
            AppDatabase.get().artifactTagDao().updateId(tag.id, params.artifactId, params.artifactType, tag.name)
        }
    }

    override fun onUpload(callback: ApiCallback<List<ApiTag>>) {
        // Run again so the remove list below uses the ids stored at upload time.
        updateParamIds()
        params.let { params ->
            val jsonObject = JSONObject()
            try {
                val tagsToAdd = ArrayList<ArtifactTag>()
                val tagsToRemove = ArrayList<ArtifactTag>()
                // Tags are compared by name only, e.g. old [a, b] and new [b, c] give add [c] and
                // remove [a]; a tag kept under the same name with a new color lands in neither
                // list.
                params.newTags.forEach { newTag ->
                    val oldTag = params.oldTags.firstOrNull { oldTag ->
                        oldTag.name == newTag.name
                    }
                    if (oldTag == null) {
                        tagsToAdd.add(newTag)
                    }
                }
                params.oldTags.forEach { oldTag ->
                    val newTag = params.newTags.firstOrNull { newTag ->
                        newTag.name == oldTag.name
                    }
                    if (newTag == null) {
                        tagsToRemove.add(oldTag)
                    }
                }

                val addArray = JSONArray()
                tagsToAdd.forEach { tag ->
                    val jsonTag = JSONObject()
                    jsonTag.put("name", tag.name)
                    jsonTag.put("color", tag.colorNumber)
                    addArray.put(jsonTag)
                }

                jsonObject.put("add", addArray)

                val removeArray = JSONArray()
                tagsToRemove.forEach { tag ->
                    removeArray.put(tag.id)
                }
                jsonObject.put("remove", removeArray)

                val json = jsonObject.toString()
                val body: RequestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
                // The artifact id must parse as a Long for the three handled types; any other type
                // only records an exception to Crashlytics and sends no request.
                when (params.artifactType) {
                    ArtifactTag.Type.CARDS -> PPApplication.getApiClient().updateCardTags(params.artifactId.toLong(), body, callback)
                    ArtifactTag.Type.DOCUMENT -> PPApplication.getApiClient().updateDocumentTags(params.artifactId.toLong(), body, callback)
                    ArtifactTag.Type.ISSUE -> PPApplication.getApiClient().updateIssueTags(params.artifactId.toLong(), body, callback)
                    else -> FirebaseCrashlytics.getInstance().recordException(RuntimeException("Missing update tags implementation"))
                }
            } catch (e: JSONException) {
                setError(ApiError("Caught JSONException in updateDescription"))
                Logger.logWithTag(TAG, errorMessage)
            }
        }
    }

    override fun onUploadSuccessful() {
        // Refetches the project's tags once the server accepted the diff.
        SyncManager.getInstance().startSync(ProjectTagsSync(params.projectId))
    }

    companion object {
        private val TAG = UpdateArtifactTags::class.java.simpleName

        /**
         * Params takes artifactId before projectId, the reverse of this method's order.
         */
        fun create(projectId: Long, artifactId: String, artifactType: ArtifactTag.Type, oldTags: List<ArtifactTag>, newTags: List<ArtifactTag>): UpdateArtifactTags {
            val upload = UpdateArtifactTags()
            upload.params = Params(artifactId, projectId, artifactType, oldTags, newTags)
            return upload
        }
    }

}
