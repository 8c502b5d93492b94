/*
 * Empty-slate list entry whose bind step leaves the view holder unchanged.
 */
package com.telrirex.octopi.ui.timereports

import androidx.recyclerview.widget.RecyclerView

class EmptySlateItem : ListItem(TimeReportsAdapter.ViewType.EMPTY_SLATE,
    -3L,
    1L) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {}
}
