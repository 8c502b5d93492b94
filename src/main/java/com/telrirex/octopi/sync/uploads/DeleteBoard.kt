/*
 * Deletes a board on the server, then removes it from the local database in onSave. There is no
 * prepare step, so the local board stays until onSave runs. A not-found answer counts as success,
 * so a board already deleted elsewhere is still cleared locally. Any other failure sets an error
 * with a message the user can read.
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

class DeleteBoard(
    private val boardId: Long
) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().deleteBoard(boardId, object : ApiCallback<HashMap<String, Long>> {
            override fun success(result: ApiResponse<HashMap<String, Long>>) {
                Logger.logWithTag("SimpleUploads", "(API) Board successfully deleted")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                // A 404 means the board is already gone, so repeating the delete still ends in
                // success.
                if (error.isNotFound()) {
                    Logger.logWithTag("SimpleUploads", "(API) Board was already deleted on server")
                    uploadSuccessful()
                } else {
                    Logger.logWithTag("SimpleUploads", "(API) Failed to delete board: ${error.description()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.app_failed_delete_board))
                }
            }
        })
    }

    override fun onSave() {
        super.onSave()
        AppDatabase.get().boardDao().deleteBoard(boardId)
    }

}
