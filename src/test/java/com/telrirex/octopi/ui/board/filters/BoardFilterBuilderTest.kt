package com.telrirex.octopi.ui.board.filters

import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.SimpleUser
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which cards the board shows under the checked filters. */
@RunWith(RobolectricTestRunner::class)
class BoardFilterBuilderTest {
    private val ann = SimpleUser(5, "Ann")
    private val bob = SimpleUser(6, "Bob")
    private val plan = Card(id = 1, title = "plan", assignee = ann, boardLabelId = 2, dueDate = DateTime.now())
    private val ship = Card(id = 2, title = "ship", assignee = ann, boardLabelId = 3)
    private val test = Card(id = 3, title = "test", assignee = bob, boardLabelId = 2,
        contributors = listOf(CardContributor(3, 1, ann)))
    private val fix = Card(id = 4, title = "fix", assignee = bob, boardLabelId = 3)

    private fun item(category: BoardFilterItem.Category, filter: BoardFilterItem.Filter, id: String?, checked: Boolean = true) =
        BoardFilterItem(category, filter, id, "", 1).apply { isChecked = checked }

    private fun shown(vararg items: BoardFilterItem) =
        BoardFilterBuilder.filterCards(mutableListOf(plan, ship, test, fix), items.toList()).map { it.title }

    @Test
    fun checkedFiltersOfOneCategoryAddUpAndCategoriesNarrowEachOther() {
        val annItem = item(BoardFilterItem.Category.ASSIGNEE, BoardFilterItem.Filter.ASSIGNEE, "5")
        val label2 = item(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.LABEL, "2")
        val label3 = item(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.LABEL, "3")

        // A member matches as assignee or as contributor.
        assertEquals(listOf("plan", "ship", "test"), shown(annItem))
        assertEquals(listOf("plan", "test"), shown(annItem, label2))
        assertEquals(listOf("plan", "ship", "test"), shown(annItem, label2, label3))
        assertEquals(listOf("plan"), shown(annItem, item(BoardFilterItem.Category.DUE_DATE, BoardFilterItem.Filter.WITH_DUE_DATE, null)))
    }

    @Test
    fun uncheckedFiltersShowEveryCard() {
        assertEquals(listOf("plan", "ship", "test", "fix"),
            shown(item(BoardFilterItem.Category.LABEL, BoardFilterItem.Filter.LABEL, "2", checked = false)))
    }
}
