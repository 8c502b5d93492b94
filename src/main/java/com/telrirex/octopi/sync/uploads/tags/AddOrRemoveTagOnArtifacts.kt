/*
 * Adds one project tag to, or removes it from, several artifacts of one type, first in the local
 * database and then through the API. onPrepare snapshots every stored tag of that artifact type
 * before changing rows, and onRevert restores that snapshot. onUpload sends the artifact ids with
 * either the tag's name and color (add) or its id (remove). A successful upload starts a
 * ProjectTagsSync for the project, and instances are built through create, which sets params.
 */
package com.telrirex.octopi.sync.uploads.tags

import app.api.ApiCallback
import api.ApiError
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.support.Logger
import app.sync.fetch.ProjectTagsSync
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.ProjectTag
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.SyncUpload
import org.json.JSONException
import java.util.Locale

class AddOrRemoveTagOnArtifacts : SyncUpload<AddOrRemoveTagOnArtifacts.Params, ResponseBody>() {

    enum class Operation {
        ADD,
        REMOVE
    }

    /**
     * The base params key is the hash code of the artifact id list, so uploads with equal id lists
     * share a key.
     */
    class Params(val operation: Operation, val projectId:Long, val artifactType: ArtifactTag.Type, val artifactIds:List<String>, val tag: ProjectTag) : SyncParams.BaseParams(artifactIds.hashCode().toString())
    override lateinit var params: Params
    private var oldTags = ArrayList<ArtifactTag>()

    override fun onPrepare() {
        val dao = AppDatabase.get().artifactTagDao()
        // Snapshot of all tags of this type, taken before any insert or delete, for onRevert.
        oldTags = ArrayList(dao.getList(params.artifactType))
        if (params.operation == Operation.ADD) {
            params.artifactIds.forEach { id ->
                val existingTags = oldTags.filter { tag ->
                    tag.artifactId == id
                }
                val existingTag = existingTags.firstOrNull { tag ->
                    tag.name == params.tag.name
                }

                if (existingTag == null) {
                    // An artifact that already has a tag with this name is skipped, so adding
                    // twice inserts nothing; the last argument is the artifact's current tag
                    // count, e.g. an artifact with two tags gets 2.
                    val artifactTag = ArtifactTag(params.tag.id, id, params.artifactType, params.tag.name, params.tag.colorNumber, existingTags.size)
                    dao.insert(artifactTag)
                }
            }
        } else {
            params.artifactIds.forEach { id ->
                dao.delete(id, params.artifactType, params.tag.name)
            }
        }
    }

    override fun onRevert() {
        val dao = AppDatabase.get().artifactTagDao()
        // Clears every tag of the type, not only those of params.artifactIds, then reinserts the
        // onPrepare snapshot.
        dao.delete(params.artifactType)
        dao.insert(oldTags)
    }

    override fun onUpload(callback: ApiCallback<ResponseBody>) {
        try {

            val root = JsonObject()
            // Enum name in lower case, e.g. ISSUE becomes issue.
            val type = params.artifactType.name.lowercase(Locale.ROOT)
            root.addProperty("artifact_type", type)

            val artifactIdArray = JsonArray()
            params.artifactIds.forEach { id ->
                artifactIdArray.add(id.toLong())
            }
            root.add("artifact_ids", artifactIdArray)

            if (params.operation == Operation.ADD) {
                // Add tag on one or many artifacts

                val tagJson = JsonObject()
                tagJson.addProperty("name", params.tag.name)
                tagJson.addProperty("color", params.tag.colorNumber)

                // Adding identifies the tag by name and color rather than by id.
                root.add("tag", tagJson)

                val json = root.toString()
                val body: RequestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
                PPApplication.getApiClient().addTags(params.projectId, body, callback)

            } else {
                // Remove tag from one or many artifacts

                root.addProperty("tag_id", params.tag.id)

                val json = root.toString()
                val body: RequestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
                // Removal sends only the tag id added above, without name or color.
                PPApplication.getApiClient().removeTags(params.projectId, body, callback)

            }
        } catch (e: JSONException) {
            setError(ApiError("Caught JSONException in updateDescription"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    override fun onUploadSuccessful() {
        // Refetches the project's tags once the server accepted the change.
        SyncManager.getInstance().startSync(ProjectTagsSync(params.projectId))
    }

    companion object {
        private val TAG = AddOrRemoveTagOnArtifacts::class.java.simpleName
        fun create(operation: Operation, projectId:Long, artifactType: ArtifactTag.Type, artifactIds: List<String>, tag: ProjectTag): AddOrRemoveTagOnArtifacts {
            val upload = AddOrRemoveTagOnArtifacts()
            upload.params = Params(operation, projectId, artifactType, artifactIds, tag)
            return upload
        }
    }

}
