package com.telrirex.octopi.ui.board.board_settings

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.data.BoardGroup
import com.telrirex.octopi.data.BoardLabel

/** Loads the board with its columns and labels, and its groups, again whenever they change. */
class BoardSettingsViewModel(private val boardId: Long) : DatabaseObserverViewModel<BoardSettingsViewModel.BoardSettingsState>() {

    class BoardSettingsState(val board: Board?, val groups: List<BoardGroup>)

    override fun getTableNames(): Array<String> =
        ClassNames.simpleNamesOf(Board.Companion, BoardColumn.Companion, BoardLabel.Companion, BoardGroup.Companion)

    override fun loadData(db: AppDatabase): BoardSettingsState =
        BoardSettingsState(db.boardDao().getBoardWithParts(boardId), db.boardGroupDao().getGroups(boardId))
}
