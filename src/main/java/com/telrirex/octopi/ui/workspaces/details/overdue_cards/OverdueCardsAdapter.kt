/*
 * RecyclerView adapter for the overdue-cards list. Each AdapterItem supplies its own id and view
 * type, and onCreateViewHolder builds the holder for that type. Binding is handed back to the
 * item, along with the listener that receives board and card clicks.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.kpi.overview.KpiAdapter
import app.ui.binding.CardViewHolderBinding
import app.ui.binding.DrawableSizeSingleBinding
import app.ui.binding.FrameBinding
import app.ui.binding.TitleOnlyBinding
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.OverdueCard
import com.telrirex.octopi.uiglobal.FilterableListAdapter

class OverdueCardsAdapter(private val listener: OverdueCardsListener) : FilterableListAdapter<AdapterItem, ViewHolder>() {

    /**
     * The ordinal is the view type number, and onCreateViewHolder turns it back into an ItemType
     * by index, so both sides rely on this one ordering.
     */
    enum class ItemType {
        TOP_INFORMATION, BOARD_HEADER, CARD
    }

    class BoardHeaderViewHolder(binding: DrawableSizeSingleBinding) : ViewHolder(binding.root) {
        val titleView: TextView = binding.sizedText
    }

    interface OverdueCardsListener {
        fun onBoardClick(board: Board?)
        fun onCardClick(card: OverdueCard)
    }

    init {
        // Stable ids let RecyclerView match rows across updates by AdapterItem.id instead of by
        // position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id

    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        getItem(position).bindViewHolder(viewHolder, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // For example, a CARD row reports view type 2, which selects
        // CardViewHolderBinding.ViewHolder here.
        return when (ItemType.values()[viewType]) {
            ItemType.TOP_INFORMATION -> KpiAdapter.TopInformationViewHolder(TitleOnlyBinding.inflate(inflater, parent, false))
            ItemType.BOARD_HEADER -> BoardHeaderViewHolder(DrawableSizeSingleBinding.inflate(inflater, parent, false))
            ItemType.CARD -> CardViewHolderBinding.ViewHolder(FrameBinding.inflate(inflater, parent, false).root)
        }
    }

}
