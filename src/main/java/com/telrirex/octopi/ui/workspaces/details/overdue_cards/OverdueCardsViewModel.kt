/*
 * Loads what the overdue-cards screen needs for one project and tab from the database: the project
 * report, the cards, and the project's boards keyed by id. getTableNames gives the base class the
 * simple names of the OverdueCard, Board and ProjectReport classes.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.OverdueCard
import com.telrirex.octopi.data.ProjectReport

class OverdueCardsViewModel(private val projectId: Long, private val tab: OverdueCardsFragment.Tab)
    : DatabaseObserverViewModel<OverdueCardsViewModel.Data>() {

    private val tables = ClassNames.simpleNamesOf(OverdueCard, Board, ProjectReport)

    companion object {

        // For example, project 42 on the STARTED tab gives "42-STARTED".
        fun toKey(projectId: Long, tab: OverdueCardsFragment.Tab) = "$projectId-$tab"

    }

    data class Data(
            var projectReport: ProjectReport? = null,
            var cards: List<OverdueCard> = ArrayList(),
            val boards: HashMap<Long, Board> = HashMap()
    )

    override fun getTableNames(): Array<String> = tables

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        data.projectReport = db.projectReportDao().get(projectId)
        data.cards = when (tab) {
            // The boolean passed to getList selects the list: true for the NOT_STARTED tab, false
            // for STARTED.
            OverdueCardsFragment.Tab.NOT_STARTED -> db.overdueCardDao().getList(projectId, true)
            OverdueCardsFragment.Tab.STARTED -> db.overdueCardDao().getList(projectId, false)
        }

        // If two boards share an id, the later one replaces the earlier one in the map.
        db.boardDao().getProjectBoards(projectId).forEach { board -> data.boards[board.id] = board }
        return data
    }

}
