/*
 * Sets a board's hidden flag on the server. On success it stores the board the server returns.
 * Nothing local changes before the server answers, and there is no revert. A not-found answer gets
 * a can't-hide message. Other failures pick hide or unhide text from the hide flag.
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
import com.telrirex.octopi.sync.api_models.ApiBoard

class HideUnhideBoard(
    private val boardId: Long,
    private val hide: Boolean
) : SyncUpload() {

    /**
     * Set only by the success callback with the board returned by the server.
     */
    private var board: ApiBoard? = null

    override fun onStart() {
        PPApplication.getApiClient().setBoardHidden(boardId, hide, object : ApiCallback<ApiBoard> {
            override fun success(result: ApiResponse<ApiBoard>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully set board as hidden=$hide")
                board = result.data
                uploadSuccessful()
            }

            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to set board as hidden=$hide error: ${error.description()}")
                if (error.isNotFound()) {
                    setErrorAndMessage(error, PPApplication.getApp().getString(R.string.board_error_cant_hide))
                } else {
                    // The message follows the requested action: hiding or unhiding.
                    setErrorAndMessage(error, PPApplication.getApp().getString(if (hide) R.string.app_failed_hide_board else R.string.app_failed_unhide_board))
                }
            }
        })
    }

    override fun onSave() {
        super.onSave()
        // The !! requires that the success callback has stored the board; otherwise this throws.
        AppDatabase.get().boardDao().replace(board!!)
    }
}
