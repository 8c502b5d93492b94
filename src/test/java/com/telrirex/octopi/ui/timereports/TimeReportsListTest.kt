package com.telrirex.octopi.ui.timereports

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeReportsListTest {

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private var tabClicked = -1
    private val adapter = TimeReportsAdapter({}, { tabClicked = it })

    private fun bind(item: ListItem): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        adapter.setItems(listOf(item))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun tabsRowCountsBothKindsAndMarksTheChosenTab() {
        val holder = bind(WorkedOnTabsItem(1, 3, 2)) as TimeReportsAdapter.TabsViewHolder

        assertEquals(View.INVISIBLE, holder.cardsIndicatorView.visibility)
        assertEquals(View.VISIBLE, holder.planletsIndicatorView.visibility)
        assertEquals(true, holder.cardsTabView.text.endsWith("(3)"))
        assertEquals(true, holder.planletsTabView.text.endsWith("(2)"))
        (holder.cardsTabView.parent as View).performClick()
        assertEquals(0, tabClicked)
    }

    @Test
    fun onlyTheFirstSectionsHeaderShowsTheCollapseIcon() {
        val first = bind(HeaderItem("Week", "1h", false, 0L)) as TimeReportsAdapter.HeaderViewHolder
        assertEquals("Week", first.leftTitleView.text.toString())
        assertNotNull(first.rightTitleView.compoundDrawablesRelative[2])
        assertEquals(0L, first.itemView.tag)

        val other = bind(HeaderItem("Week", "1h", false, 1L)) as TimeReportsAdapter.HeaderViewHolder
        assertNull(other.rightTitleView.compoundDrawablesRelative[2])
    }
}
