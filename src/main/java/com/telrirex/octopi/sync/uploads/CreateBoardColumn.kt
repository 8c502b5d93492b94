/*
 * Creates a named column on a board through the API and keeps the returned column in resultColumn.
 * onSave then inserts that column locally, converted with BoardColumn.create under the board id.
 * Because onSave dereferences resultColumn, it depends on the success callback having run first.
 */
package com.telrirex.octopi.sync.uploads

import app.api.ApiCallback
import api.ApiError
import app.api.ApiResponse
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.sync.api_models.ApiBoardColumn
import app.support.Logger

class CreateBoardColumn(
        private val boardId: Long,
        private val columnName: String) : SyncUpload() {

    /**
     * Stays null until the API returns the created column, and holds the server's version of the
     * column rather than only the requested name.
     */
    private var resultColumn: ApiBoardColumn? = null

    override fun onSave() {
        super.onSave()
        AppDatabase.get().boardColumnDao().insert(BoardColumn.create(boardId, resultColumn!!))
    }

    override fun onStart() {
        PPApplication.getApiClient().createBoardColumn(boardId, columnName, object : ApiCallback<ApiBoardColumn> {
            override fun failed(error: ApiError) {
                Logger.logWithTag("SimpleUploads", "(API) Failed to create board column: ${error.message()}")
                setError(error)
            }

            override fun success(result: ApiResponse<ApiBoardColumn>) {
                Logger.logWithTag("SimpleUploads", "(API) Successfully created board column")
                resultColumn = result.data()
                uploadSuccessful()
            }
        })
    }
}
