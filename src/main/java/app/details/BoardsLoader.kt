/*
 * Supplies one project's boards, optionally with archived ones, as a DatabaseObserverViewModel:
 * loadData queries with the constructor's projectId and includeArchived, and getTableNames returns
 * names derived from Board, computed once.
 */
package app.details

import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board

class BoardsLoader(
    private val projectId: Long,
    private val includeArchived: Boolean
) : DatabaseObserverViewModel<List<Board>>() {

    private val tableNames = ClassNames.simpleNamesOf(Board)

    override fun getTableNames(): Array<String> = tableNames

    override fun loadData(db: AppDatabase): List<Board> {
        return db.boardDao().getProjectBoardsWithParts(projectId, includeArchived)
    }
}
