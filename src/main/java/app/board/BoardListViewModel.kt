/*
 * Loads the projects, boards and recent boards for the board list from AppDatabase and, when a
 * members project is set in AppPreferences, narrows all three lists to that project. The base
 * DatabaseObserverViewModel gets the tables to watch from getTableNames and the load step from
 * loadData. showHiddenBoards is passed to the board and recent-board queries, and changing it
 * calls refresh.
 */
package app.board

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.RecentBoard

class BoardListViewModel(showHiddenBoards: Boolean) : DatabaseObserverViewModel<BoardListViewModel.Data>() {
    data class Data(
        var projects: List<Project> = ArrayList(),
        var allBoards: List<Board> = ArrayList(),
        var recentBoards: List<RecentBoard> = ArrayList()
    )

    /**
     * Names the Project, Board and RecentBoard tables handed to the base class.
     */
    override fun getTableNames(): Array<String> = ClassNames.simpleNamesOf(Project, Board, RecentBoard)

    var showHiddenBoards: Boolean = showHiddenBoards
        set(value) {
            field = value
            refresh()
        }

    override fun loadData(db: AppDatabase): Data {
        val data = Data()

        data.projects = db.projectDao().getAll()
        data.allBoards = db.boardDao().getBoardsWithParts(showHiddenBoards)
        data.recentBoards = db.recentBoardDao().getAll(showHiddenBoards)

        // When a members project is set, keep only what belongs to that project
        val projectId = AppPreferences.requireInstance().currentMembersProjectId
        // Zero means no members project, so the lists stay unfiltered. With id 7, only project 7,
        // boards whose project id is 7 and recent boards on those boards remain.
        if (projectId != 0L) {
            val filteredProjects = ArrayList<Project>()
            for (project in data.projects) {
                if (project.id == projectId) {
                    filteredProjects.add(project)
                }
            }
            data.projects = filteredProjects

            val filteredBoards = ArrayList<Board>()
            for (board in data.allBoards) {
                if (board.project.id == projectId) {
                    filteredBoards.add(board)
                }
            }
            data.allBoards = filteredBoards

            val filteredRecent = ArrayList<RecentBoard>()
            for (item in data.recentBoards) {
                if (item.board.project.id == projectId) {
                    filteredRecent.add(item)
                }
            }
            data.recentBoards = filteredRecent
        }

        return data
    }
}
