/*
 * Sets a project's hidden state on the server. Locally it stores the opposite value in the
 * project's favorite flag. prepare applies the change before the server answers, and revert sets
 * the opposite value. There is no onSave, so the local row is not refreshed from the server.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import app.support.Logger
import okhttp3.ResponseBody
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

class HideProject(
    private val projectId: Long,
    private val hide: Boolean
) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().hideProject(projectId, hide, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully updated favorite for project $projectId")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to update favorite for project $projectId: ${error.description()}")
                setError(error)
            }

        })
    }

    override fun prepare() {
        super.prepare()
        update(hide)
    }

    override fun revert() {
        super.revert()
        // Sets the opposite of hide instead of a stored earlier value, which assumes the project
        // was in the other state before.
        update(!hide)
    }

    /**
     * hide=true stores isFavorite=false, and hide=false stores true. If the project is not stored
     * locally, nothing happens.
     */
    private fun update(hide: Boolean) {
        AppDatabase.get().projectDao().get(projectId)?.let { project ->
            project.isFavorite = !hide
            AppDatabase.get().projectDao().insert(project)
        }
    }

}
