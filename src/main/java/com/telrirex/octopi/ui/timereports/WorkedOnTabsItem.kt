/*
 * Tab row that switches the time-report list between cards and planlets, with 0 meaning cards and
 * 1 meaning planlets. Binding labels each tab with its count, gives the selected tab the Text1
 * style and the other tab Text2, and makes only the selected tab's indicator visible.
 * setSelectedTab only stores the index, which takes effect on the next bind.
 */
package com.telrirex.octopi.ui.timereports

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import java.util.Locale

class WorkedOnTabsItem(
    private var selectedTab: Int,
    private val cardsCount: Int, private val planletsCount: Int
) : ListItem(TimeReportsAdapter.ViewType.WORKED_ON_TABS, -1L, 1L) {

    // Selected tab, 0 = cards, 1 = planlets.
    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as TimeReportsAdapter.TabsViewHolder).let {
            // Locale.US keeps the count digits the same on every device locale, giving for example
            // "label (12)".
            it.cardsTabView.text = String.format(Locale.US, "%s (%d)", PPApplication.getApp().getString(R.string.cards), cardsCount)
            it.cardsTabView.setTextAppearance(if (selectedTab == 0) R.style.Text1 else R.style.Text2)
            it.planletsTabView.text = String.format(Locale.US, "%s (%d)", PPApplication.getApp().getString(R.string.planlets), planletsCount)
            it.planletsTabView.setTextAppearance(if (selectedTab == 1) R.style.Text1 else R.style.Text2)

            val cardsVisibilityBefore = it.cardsIndicatorView.visibility
            it.cardsIndicatorView.visibility = if (selectedTab == 0) View.VISIBLE else View.INVISIBLE
            // The slide runs only when visibility actually changes, so rebinding the same tab does
            // not replay it. The comparison reads the holder's current state, which may come from
            // another item if the holder was recycled. If the view has not been measured yet, the
            // width is 0 and the indicator does not move.
            if (cardsVisibilityBefore != it.cardsIndicatorView.visibility) {
                it.cardsIndicatorView.translationX = it.cardsIndicatorView.measuredWidth.toFloat()
                it.cardsIndicatorView.animate()
                    .translationX(0f)
                    .setDuration(200L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }

            val planletsVisibilityBefore = it.planletsIndicatorView.visibility
            it.planletsIndicatorView.visibility = if (selectedTab == 1) View.VISIBLE else View.INVISIBLE
            if (planletsVisibilityBefore != it.planletsIndicatorView.visibility) {
                // The negative offset starts the planlets indicator one width to the left, so it
                // slides right into place, the opposite way from the cards indicator.
                it.planletsIndicatorView.translationX =
                    -it.planletsIndicatorView.measuredWidth.toFloat()
                it.planletsIndicatorView.animate()
                    .translationX(0f)
                    .setDuration(200L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
    }
}
