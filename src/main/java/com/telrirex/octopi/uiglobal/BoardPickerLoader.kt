/*
 * Loads the boards of one project for a board picker and, when autoSelectBoard is set, chooses a
 * board to preselect from the recent-board list. getTableNames hands the Board and RecentBoard
 * table names to the base class. setProjectId swaps the only mutable input before asking the base
 * class to refresh.
 */
package com.telrirex.octopi.uiglobal

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.RecentBoard

class BoardPickerLoader(private var projectId: Long, private val includeArchived: Boolean, private val autoSelectBoard: Boolean) : DatabaseObserverViewModel<BoardPickerLoader.Data>() {
  private val tableNames = ClassNames.simpleNamesOf(Board, RecentBoard)

  override fun getTableNames(): Array<String> {
    return tableNames
  }

  override fun loadData(db: AppDatabase): Data {
    val result = Data()

    // These are the current project's boards, with archived ones only when includeArchived is
    // true.
    result.boards = db.boardDao().getProjectBoardsWithParts(projectId, includeArchived)
    if (autoSelectBoard) {
      val recentBoards = AppDatabase.get().recentBoardDao().getAll(includeArchived)
      val selectedBoardId: Long?
      if (projectId != 0L) { // If a project is selected, try finding a recent board in that project
        // For example, with projectId 7 and no recent board in project 7, this takes the first
        // board of project 7, or null if that project has none.
        selectedBoardId = recentBoards.find { it.board.project.id == projectId }?.id
            ?: result.boards.firstOrNull()?.id // Otherwise fall back to the project's first board
      } else {
        // With projectId 0, the most recent board's project replaces the list loaded above, while
        // projectId itself stays 0.
        val mostRecentBoard = recentBoards.firstOrNull()
        selectedBoardId = if (mostRecentBoard == null) null else {
          result.boards = db.boardDao().getProjectBoardsWithParts(mostRecentBoard.board.project.id, includeArchived)
          mostRecentBoard.id
        }
      }

      // The chosen board is reloaded by id with its parts, and it stays null when nothing was
      // found.
      result.autoSelectedBoard = if (selectedBoardId != null) AppDatabase.get().boardDao().getBoardWithParts(selectedBoardId) else null
    }
    return result
  }

  data class Data(
      var boards: List<Board> = ArrayList(),
      var autoSelectedBoard: Board? = null
  )

  fun setProjectId(projectId: Long) {
    this.projectId = projectId
    /**
     * The refresh comes after the assignment, so the next load reads the new project.
     */
    super.refresh()
  }
}
