/*
 * Planlet row for the time-report list, built either from a stored Planlet with its minutes and
 * section, or from a search result with color, minutes and section all zero. Binding lets the base
 * class fill the shared row fields first. It then sets a planlet icon tinted with the color and
 * the title, and tags the view with whichever source object was given.
 */
package com.telrirex.octopi.ui.timereports

import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.sync.api_models.ApiSearchObject

class PlanletItem(
    planletId: Long,
    private val title: String,
    private val color: Int,
    reportedMinutes: Long,
    sectionId: Long
) : ArtifactItem(
    reportedMinutes,
    TimeReportsAdapter.ViewType.PLANLET,
    "$planletId-$reportedMinutes".hashCode(),
    sectionId
) {

    private var planlet: Planlet? = null
    private var searchObject: ApiSearchObject? = null

    constructor(planlet: Planlet, reportedMinutes: Long, sectionId: Long) :
            this(planlet.id, planlet.name, planlet.categoryColor, reportedMinutes, sectionId) {
        this.planlet = planlet
    }

    constructor(searchObject: ApiSearchObject) :
            this(searchObject.artifactDetails.id.toLong(), searchObject.artifactDetails.name, 0, 0, 0) {
        this.searchObject = searchObject
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        super.bindViewHolder(holder)

        (holder as TimeReportsAdapter.ArtifactViewHolder).let {
            it.iconView.setImageResource(R.drawable.ic_list_tile_planlet)
            it.iconView.setColorFilter(color)
            it.titleView.text = title
            it.itemView.tag = planlet ?: searchObject
        }
    }
}
