/*
 * Follows or unfollows a card or document, updating the local followed-artifacts table at once and
 * then telling the server. The create overloads fill params, onPrepare applies the follow flag
 * locally, onRevert applies its opposite, and onUpload posts the change. After a successful
 * follow, a fresh fetch of followed artifacts is queued.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.support.Logger
import app.sync.fetch.FollowedArtifactsFetch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.SimpleProject
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.ParamsUpload
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SetFollowArtifact : ParamsUpload<SetFollowArtifact.Params, ResponseBody>() {

    companion object {
        fun create(card: Card, project: Project, follow: Boolean): SetFollowArtifact {
            val artifact = SetFollowArtifact()
            artifact.params = Params(card.id.toString(), FollowedArtifact.ArtifactType.CARD, card.title, project.id, project.name, follow)
            return artifact
        }

        fun create(document: Document, project: Project, follow: Boolean): SetFollowArtifact {
            val artifact = SetFollowArtifact()
            artifact.params = Params(document.id.toString(), FollowedArtifact.ArtifactType.DOCUMENT, document.name, project.id, project.name, follow)
            return artifact
        }
    }

    class Params(artifactId: String, val artifactType: FollowedArtifact.ArtifactType, val artifactTitle: String, val projectId: Long,
                      val projectName: String, val follow: Boolean) : SyncParams.BaseParams(artifactId = artifactId)

    override lateinit var params: Params

    /**
     * Following inserts a row built from the stored title and project, and not following deletes
     * by id and type, so reverting an unfollow rebuilds the row from params rather than from the
     * old database contents.
     */
    private fun update(following: Boolean) {
        if (following) {
            AppDatabase.get().followArtifactDao().insert(FollowedArtifact(params.artifactId, params.artifactType, params.artifactTitle, SimpleProject(params.projectId, params.projectName)))
        } else {
            AppDatabase.get().followArtifactDao().delete(params.artifactId, params.artifactType)
        }
    }

    override fun onPrepare() {
        update(params.follow)
    }

    override fun onRevert() {
        update(!params.follow)
    }

    /**
     * Following card 7 in project 3 sends
     * {"project_id":3,"action":"follow","data":[{"artifact_id":7,"artifact_type":"card"}]}, with
     * the type being the enum name lowercased with Locale.US.
     */
    override fun onUpload(callback: ApiCallback<ResponseBody>) {
        try {
            val array = JSONArray()
            val obj = JSONObject()
            // artifactId is a string in params but goes out as a number, so it has to hold a
            // decimal id; both create overloads build it from the card or document id.
            obj.put("artifact_id", params.artifactId.toLong())
            obj.put("artifact_type", params.artifactType.name.lowercase(Locale.US))
            array.put(obj)
            val body = JSONObject()
            body.put("project_id", params.projectId)
            body.put("action", if (params.follow) "follow" else "unfollow")
            body.put("data", array)
            PPApplication.getApiClient().submitForm(body.toString().toRequestBody("application/json".toMediaTypeOrNull()), callback)
        } catch (e: JSONException) {
            setError(ApiError2("Caught JSONException in updateDescription"))
            Logger.logWithTag(TAG, errorMessage)
        }
    }

    /**
     * Only a follow triggers a refetch; an unfollow relies on the local delete already done in
     * onPrepare.
     */
    override fun onUploadSuccessful() {
        if (params.follow) {
            SyncManager.getInstance().addFetch(FollowedArtifactsFetch())
        }
    }
}
