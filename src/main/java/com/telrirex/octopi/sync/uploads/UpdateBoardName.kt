/*
 * Sends a board's new name to the server through getBoardByKey. Once the call succeeds, it writes
 * the board the server returned into the local database. The reply waits in boardResult between
 * the success callback and onSave, so onSave must run only after uploadSuccessful; otherwise the
 * non-null assertion throws.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.support.Logger
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiBoard

class UpdateBoardName(
    private val boardId: Long,
    private val name: String
) : SyncUpload() {

    /**
     * Stays null until the success callback stores the server's board; a failed call leaves it
     * null.
     */
    private var boardResult: ApiBoard? = null

    override fun onStart() {
        PPApplication.getApiClient().getBoardByKey(boardId, name, object : ApiCallback<ApiBoard> {
            override fun success(result: ApiResponse<ApiBoard>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully updated board name")
                boardResult = result.data
                uploadSuccessful()
            }

            override fun failed(apiError: ApiError2) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to update board name: " + apiError.message)
                setError(apiError)
            }
        })
    }

    override fun onSave() {
        super.onSave()
        AppDatabase.get().boardDao().replace(boardResult!!)
    }
}
