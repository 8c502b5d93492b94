/*
 * Binds a board header row. Its arrow shows whether the board is collapsed, and a click passes the
 * board, or null, to the listener.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import androidx.recyclerview.widget.RecyclerView
import utils.ResourceUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter.OverdueCardsListener

class BoardHeaderItem(private val board: Board?, private val collapsedBoards: HashSet<Long>) :
        AdapterItem(OverdueCardsAdapter.ItemType.BOARD_HEADER, board?.id ?: 0L) {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: OverdueCardsListener) {
        viewHolder as OverdueCardsAdapter.BoardHeaderViewHolder
        viewHolder.titleView.text = board?.name ?: ResourceUtils.getString(R.string.board_all)

        // The set is read at bind time, so a change to it shows only after the row is rebound.
        val downArrowResId = if (collapsedBoards.contains(id)) R.drawable.ic_arrow_right_24dp else R.drawable.ic_arrow_down_24dp
        viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, downArrowResId, 0)
        viewHolder.itemView.setOnClickListener {
            listener.onBoardClick(board)
        }
    }

}
