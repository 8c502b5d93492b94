package com.telrirex.octopi.ui.board.filters

import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardFilterBuilderTest {
    private val alice = SimpleUser(1L, "alice", null)
    private val bob = SimpleUser(2L, "bob", null)
    private val aliceLabelled = Card(id = 1, title = "a", assignee = alice, boardLabelId = 3)
    private val bobLabelled = Card(id = 2, title = "b", assignee = bob, boardLabelId = 3)
    private val aliceUnlabelled = Card(id = 3, title = "c", assignee = alice)
    private val nobodyLabelled = Card(id = 4, title = "d", boardLabelId = 3)
    private val cards = listOf(aliceLabelled, bobLabelled, aliceUnlabelled, nobodyLabelled)

    private fun filter(category: BoardFilterItem.Category, filter: BoardFilterItem.Filter, itemId: String, checked: Boolean = true) =
        BoardFilterItem(category, filter, itemId, itemId, 7L).apply { isChecked = checked }

    @Test
    fun aCardMustMatchOneCheckedFilterOfEveryCategory() {
        val filters = listOf(
            filter(BoardFilterItem.Category.ASSIGNEE, BoardFilterItem.Filter.ASSIGNEE, "1"),
            filter(BoardFilterItem.Category.ASSIGNEE, BoardFilterItem.Filter.NO_ASSIGNEE, ""),
            filter(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.LABEL, "3")
        )
        assertEquals(listOf(aliceLabelled, nobodyLabelled), BoardFilterBuilder.filterCards(ArrayList(cards), filters))
    }

    @Test
    fun uncheckedFiltersNarrowNothing() {
        val filters = listOf(filter(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.NO_LABEL, "", checked = false))
        assertEquals(cards, BoardFilterBuilder.filterCards(ArrayList(cards), filters))
    }
}
