/*
 * Deletes one column of a board on the server, then deletes it from the local database in onSave.
 * A not-found answer counts as success. A forbidden answer gets a permission message, and any
 * other failure gets a general column-delete message.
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
import okhttp3.ResponseBody

class DeleteBoardColumn(
    private val boardId: Long,
    private val columnId: Int

) : SyncUpload() {

    override fun onStart() {
        PPApplication.getApiClient().deleteBoardColumn(boardId, columnId, object : ApiCallback<ResponseBody> {
            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully deleted column")
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                if (error.isNotFound()) {
                    Logger.logWithTag("SimpleUploads", "(API) Successfully deleted column (already deleted on server)")
                    uploadSuccessful()
                } else if (error.isForbidden()) {
                    Logger.logWithTag("SimpleUploads", "(API) Failed to delete column: ${error.description()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.app_card_delete_error_permission))
                } else {
                    Logger.logWithTag("SimpleUploads", "(API) Failed to delete column: ${error.description()}")
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.app_failed_delete_column))
                }
            }
        })
    }

    override fun onSave() {
        // Deletes by board id and column id together, so the column is found within its own board.
        AppDatabase.get().boardColumnDao().delete(boardId, columnId)
    }

}
