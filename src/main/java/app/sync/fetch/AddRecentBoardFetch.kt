/*
 * Tells the server that a board in a project was visited, then records that board locally as
 * recent. onStart makes the API call: a failure is logged and passed to setError, and a success is
 * logged and its body passed to handleResult. onSave then copies the locally stored board into the
 * recent-board table.
 */
package app.sync.fetch

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiResponse
import okhttp3.ResponseBody
import app.support.Logger
import com.telrirex.android.syncmanager.SimpleFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase

class AddRecentBoardFetch(private val projectId: Long, private val boardId: Long): SimpleFetch<ResponseBody>() {

    init {
        // Set in the constructor, so the task is already marked as a background sync before
        // onStart can run.
        setIsBackgroundSync(true)
    }

    override fun onStart() {
        PPApplication.getApiClient().markPlanletVisited(projectId, boardId, object: ApiCallback<ResponseBody> {
            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleFetches", "(API) Failed to add board to recent boards: ${error.message}")
                setError(error)
            }

            override fun success(result: ApiResponse<ResponseBody>) {
                Logger.logWithTag("SimpleFetches", "(API) Successfully added board to recent boards")
                handleResult(result.data)
            }
        })
    }

    override fun onSave() {
        // The recent entry is built from the locally stored board, not from the response body, so
        // nothing is added when the board or its board row is missing.
        val boardWithParts = AppDatabase.get().boardDao().boardWithParts(boardId)
        if (boardWithParts != null) {
            boardWithParts.board?.let { AppDatabase.get().recentBoardDao().addRecentBoard(it) }
        }
    }
}
