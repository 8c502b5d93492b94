/*
 * A category header row that shows its name with an icon at the start of the text.
 */
package app.kpi.overview

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The id is the negated name hash, so categories with the same name share an id; a hash of 42
 * gives id -42.
 */
data class CategoryAdapterItem(val name: String, @DrawableRes val iconId: Int) :
    AdapterItem(KpiAdapter.AdapterItemType.CATEGORY, (name.hashCode() * -1).toLong()) {
    override fun onBind(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as KpiAdapter.CategoryViewHolder
        holder.titleView.text = name
        // Only the start drawable is set from iconId; the zeros clear the top, end and bottom
        // slots.
        holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconId,
            0,
            0,
            0
        )
    }
}
