/*
 * Section header entry for the time-report list. Binding fills the two title views and tags the
 * item view with the section id. Only the header of section 0 gets an icon, chosen by the
 * collapsed flag: add when collapsed, remove when expanded. setCollapsed only stores the flag, so
 * the icon changes the next time the adapter rebinds the item.
 */
package com.telrirex.octopi.ui.timereports

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R

class HeaderItem(
    private val leftTitle: String,
    private val rightTitle: String?,
    private var collapsed: Boolean,
    sectionId: Long
) : ListItem(TimeReportsAdapter.ViewType.HEADER, sectionId, sectionId) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as TimeReportsAdapter.HeaderViewHolder).let {
            it.leftTitleView.text = leftTitle
            it.rightTitleView.text = rightTitle
            // The drawable is resolved with the item view's theme, and a null right title leaves
            // that view's text empty.
            val icon = ResourcesCompat.getDrawable(
                PPApplication.getApp().resources,
                if (collapsed) R.drawable.ic_add_grey700_24dp else R.drawable.ic_remove_grey700_24dp,
                holder.itemView.context.theme
            )
            it.rightTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                // Only the header of section 0 shows the expand/collapse icon.
                if (sectionId != 0L) {
                    null
                } else {
                    icon
                },
                null
            )
            it.itemView.tag = sectionId
        }
    }

    fun setCollapsed(value: Boolean) {
        collapsed = value
    }
}
