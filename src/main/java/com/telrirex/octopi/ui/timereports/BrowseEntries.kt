package com.telrirex.octopi.ui.timereports

import androidx.recyclerview.widget.RecyclerView
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.sync.api_models.ApiSearchObject

/**
 * A card row of the time reports list, from a card the user worked on or from a search result;
 * like PlanletItem, its id hashes the card id with the reported minutes.
 */
class BrowseEntries(
    cardId: Long,
    private val title: String,
    reportedMinutes: Long,
    sectionId: Long
) : ArtifactItem(reportedMinutes, TimeReportsAdapter.ViewType.CARD, "$cardId-$reportedMinutes".hashCode(), sectionId) {

    private var card: Card? = null
    private var searchObject: ApiSearchObject? = null

    constructor(card: Card, reportedMinutes: Long, sectionId: Long) : this(card.id, card.title, reportedMinutes, sectionId) {
        this.card = card
    }

    constructor(searchObject: ApiSearchObject) : this(searchObject.artifactDetails.id.toLong(), searchObject.artifactDetails.name, 0, 0) {
        this.searchObject = searchObject
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        super.bindViewHolder(holder)
        (holder as TimeReportsAdapter.ArtifactViewHolder).let {
            it.iconView.setImageResource(R.drawable.icon_card)
            it.iconView.clearColorFilter()
            it.titleView.text = title
            it.itemView.tag = card ?: searchObject
        }
    }
}
