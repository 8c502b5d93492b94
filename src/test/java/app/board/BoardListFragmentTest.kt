package app.board

import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.RecentBoard
import com.telrirex.octopi.data.SimpleProject
import org.junit.Assert.assertEquals
import org.junit.Test

class BoardListFragmentTest {
    private val alpha = Project(id = 1, name = "Alpha")
    private val beta = Project(id = 2, name = "Beta")
    private val plan = board(10, "Plan", alpha)
    private val bugs = board(11, "Bugs", alpha)
    private val sales = board(20, "Sales", beta)
    private val data = BoardListViewModel.Data(listOf(alpha, beta), listOf(plan, bugs, sales), listOf(RecentBoard(1, 0, sales)))

    private fun board(id: Long, name: String, project: Project) = Board(id = id, name = name, project = SimpleProject(project.id, project.name))

    private fun rows(items: List<BoardListAdapter.LineItem>) = items.map { "${it.type}:${it.board?.name ?: it.project?.name}" }

    @Test
    fun listsRecentBoardsThenEachProjectsBoardsUnderItsHeader() {
        assertEquals(
            listOf("RECENTBOARD:Sales", "HEADER:Alpha", "PROJECTBOARD:Plan", "PROJECTBOARD:Bugs", "HEADER:Beta", "PROJECTBOARD:Sales"),
            rows(BoardListFragment.buildLineItems(data, "", emptySet(), true))
        )
    }

    @Test
    fun collapsedProjectKeepsOnlyItsHeader() {
        assertEquals(
            listOf("HEADER:Alpha", "HEADER:Beta", "PROJECTBOARD:Sales"),
            rows(BoardListFragment.buildLineItems(data, "", setOf(1L), false))
        )
    }

    @Test
    fun searchWordKeepsMatchingBoardsAndTheirProjectsOnly() {
        assertEquals(
            listOf("RECENTBOARD:Sales", "HEADER:Beta", "PROJECTBOARD:Sales"),
            rows(BoardListFragment.buildLineItems(data, "sAL", emptySet(), true))
        )
    }
}
