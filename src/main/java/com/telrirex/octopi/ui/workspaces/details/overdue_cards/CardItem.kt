/*
 * Binds one overdue card into the shared card view holder. It sets the title, a formatted
 * start-to-due date range, a tinted date icon and an optional label color swatch, and a click
 * reports the card to the listener.
 */
package com.telrirex.octopi.ui.workspaces.details.overdue_cards

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.support.RelativeDateFormatter as ReadableTime
import utils.ResourceUtils
import app.ui.binding.CardViewHolderBinding
import com.telrirex.octopi.R
import com.telrirex.octopi.data.OverdueCard
import com.telrirex.octopi.ui.workspaces.details.overdue_cards.OverdueCardsAdapter.OverdueCardsListener

class CardItem(val card: OverdueCard) :
        AdapterItem(OverdueCardsAdapter.ItemType.CARD, card.id) {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: OverdueCardsListener) {
        viewHolder as CardViewHolderBinding.ViewHolder
        viewHolder.title.text = card.title
        viewHolder.title.setTextColor(ResourceUtils.getColor(R.color.grey_dark))
        // Details and tags are hidden on every bind, since view holders are reused and this row
        // shows neither.
        viewHolder.details.visibility = View.GONE
        viewHolder.tags.visibility = View.GONE
        viewHolder.dates.text = ReadableTime().getDateRange(card.startDate, card.dueDate, true, true)
        // The date row collapses when the formatter yields empty text.
        viewHolder.dates.visibility = if (viewHolder.dates.text.isNotEmpty()) View.VISIBLE else View.GONE
        // The icon is tinted warning red when DateUtils.isUnset reports either the start or the
        // due date, and grey otherwise.
        val isOverdue = DateUtils.isUnset(card.startDate) || DateUtils.isUnset(card.dueDate)
        TextViewCompat.setCompoundDrawableTintList(viewHolder.dates, ColorStateList.valueOf(ResourceUtils.getColor(
                if (isOverdue) R.color.warning_red else R.color.grey_darker)))
        // A null due date swaps in the placeholder start-date icon.
        val startDatesIconResId = if (card.dueDate == null) R.drawable.ic_start_date_placeholder_16dp
        else R.drawable.ic_startdate_16dp
        viewHolder.dates.setCompoundDrawablesRelativeWithIntrinsicBounds(startDatesIconResId, 0, 0, 0)
        // Only labels present in labelColors get a swatch: the color is written into the label
        // view's GradientDrawable background, and an unknown labelId hides the view.
        if (CardViewHolderBinding.labelColors.indexOfKey(card.labelId) >= 0) {
            val labelColor = CardViewHolderBinding.labelColors[card.labelId]
            (viewHolder.labelView.background as GradientDrawable).setColor(labelColor)
            viewHolder.labelView.visibility = View.VISIBLE
        } else viewHolder.labelView.visibility = View.GONE

        viewHolder.setOnCardClickListener { _, _ -> listener.onCardClick(card) }
    }

}
