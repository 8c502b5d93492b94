/*
 * Base for the overdue-cards list rows: each row carries its view type and stable id, and binds
 * itself onto a matching view holder.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter.OverdueCardsListener

abstract class AdapterItem(val type: OverdueCardsAdapter.ItemType, val id: Long) {

    abstract fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: OverdueCardsListener)

}
