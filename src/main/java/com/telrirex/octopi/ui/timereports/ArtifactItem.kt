package com.telrirex.octopi.ui.timereports

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.ViewUtils

/**
 * A card or planlet row with the time the user reported on it; a row without reported time (a
 * search result) shows none.
 */
abstract class ArtifactItem(
    private val reportedMinutes: Long,
    viewType: TimeReportsAdapter.ViewType,
    id: Int,
    sectionId: Long
) : ListItem(viewType, id.toLong(), sectionId) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as TimeReportsAdapter.ArtifactViewHolder).timeView.let {
            it.text = if (reportedMinutes > 0) ViewUtils.formatMinutes(reportedMinutes) else null
            it.visibility = if (reportedMinutes > 0) View.VISIBLE else View.GONE
        }
    }
}
