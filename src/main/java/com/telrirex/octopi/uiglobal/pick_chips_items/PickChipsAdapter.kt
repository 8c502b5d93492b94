/*
 * Shows picked or pickable items as chips or full-width lines in a RecyclerView, choosing the
 * holder by item type and the current style. Each item's type ordinal becomes its view type, which
 * onCreateViewHolder maps back to a layout. Binding stores the item in the row's tag and lets the
 * item fill the holder. Clicks read that tag back and pass every item except headers to the
 * listener. The remove flag and tint shape only the holders created from then on.
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.FilterableListAdapter

class PickChipsAdapter(
    var style: ListStyle = ListStyle.CHIPS,
    private val showRemove: Boolean = true,
    @param:ColorInt private val tint: Int = PPApplication.getAppColor(R.color.list_icon_grey),
    var listener: ItemClickListener? = null
) : FilterableListAdapter<PickChipsAdapterItems.BaseItem, PickChipsAdapter.BaseViewHolder>() {

    init {
        // Each item's id, from getItemId, is its stable id, so ids should be distinct across
        // items.
        setHasStableIds(true)
    }

    interface ItemClickListener {
        fun onItemClick(item: PickChipsAdapterItems.BaseItem)
    }

    enum class ItemType {
        HEADER, TEXT, MEMBER, GROUP
    }

    enum class ListStyle {
        CHIPS, LINE
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type; onCreateViewHolder maps it back through
        // ItemType.entries, so both sides stay in step.
        return getItem(position).itemType.ordinal
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.itemView.tag = item
            item.bind(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val type = ItemType.entries[viewType]

        return when (type) {
            // Headers use the line layout whatever the style.
            ItemType.HEADER -> LineViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_picked_member_line, parent, false),
                showRemove = showRemove
            )

            ItemType.TEXT, ItemType.MEMBER, ItemType.GROUP -> when (style) {
                ListStyle.CHIPS -> ChipViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_picked_member_chip, parent, false),
                    showRemove = showRemove
                )

                ListStyle.LINE -> LineViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_picked_member_line, parent, false),
                    showRemove = showRemove
                )
            }
        }
    }

    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: RoundedImageView = itemView.findViewById(R.id.icon)
        val text: TextView = itemView.findViewById(R.id.text)
        /**
         * Reads the adapter's style live, so a later style change is seen by existing holders too.
         */
        val style: ListStyle
            get() = this@PickChipsAdapter.style

        init {
            icon.isOval = true

            // Clicks are wired only if a listener exists when the holder is created; a listener
            // assigned later reaches only holders created after that, though onItemClicked always
            // calls whatever listener is current.
            if (this@PickChipsAdapter.listener != null) {
                itemView.setOnClickListener { onItemClicked(this@PickChipsAdapter, it) }
            }
        }

        private fun onItemClicked(adapter: PickChipsAdapter, view: View) {
            val item = view.tag as PickChipsAdapterItems.BaseItem

            if (item !is PickChipsAdapterItems.Header) {
                adapter.listener?.onItemClick(item)
            }
        }
    }

    inner class ChipViewHolder(itemView: View, showRemove: Boolean) : BaseViewHolder(itemView) {
        val removeButton: ImageView = itemView.findViewById(R.id.chips_remove)

        init {
            removeButton.visibility = if (showRemove) View.VISIBLE else View.GONE
        }
    }

    open inner class LineViewHolder(itemView: View, showRemove: Boolean) : BaseViewHolder(itemView) {
        private val check: ImageView = itemView.findViewById(R.id.check)

        init {
            // In the line layout the check mark stands in for the remove button and follows the
            // same flag.
            check.visibility = if (showRemove) View.VISIBLE else View.GONE
            check.setColorFilter(tint)
        }
    }

}
