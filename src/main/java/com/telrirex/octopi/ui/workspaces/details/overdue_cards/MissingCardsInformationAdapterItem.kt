/*
 * A top information row that puts the missingCards count into a formatted string inside
 * KpiAdapter's top-information view holder.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import androidx.recyclerview.widget.RecyclerView
import app.kpi.overview.KpiAdapter
import utils.ResourceUtils
import e5.SizeUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter.OverdueCardsListener

data class MissingCardsInformationAdapterItem(private val missingCards: Int) :
        AdapterItem(OverdueCardsAdapter.ItemType.TOP_INFORMATION, -1L) {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: OverdueCardsListener) {
        viewHolder as KpiAdapter.TopInformationViewHolder
        // Padding of 40 horizontally and 6 vertically goes through SizeUtils.toPx before it is
        // set.
        viewHolder.titleView.setPaddingRelative(SizeUtils.toPx(40), SizeUtils.toPx(6),
                SizeUtils.toPx(40), SizeUtils.toPx(6))
        viewHolder.titleView.text = ResourceUtils.getFormattedString(ResourceUtils.getString(R.string.cards_toggle_including_not_started_information), missingCards)
    }

}
