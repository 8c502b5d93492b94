package com.telrirex.octopi.ui.timereports

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the time reports list: its [viewType] picks the view holder, [id] is its stable id and
 * [sectionId] the section it belongs to.
 */
abstract class ListItem(
    val viewType: TimeReportsAdapter.ViewType,
    val id: Long,
    val sectionId: Long
) {
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder)
}
