/*
 * Displays a list of BaseItem rows in a RecyclerView, using each row's ViewType ordinal to choose
 * which holder and layout to inflate. Filling a holder is handed to the row itself through bind,
 * so this adapter holds no formatting logic. Row ids become stable ids. For a meeting card, the
 * click handler reads the Meeting that the bound row stored in the holder's itemView.tag and
 * passes it to the listener given to the constructor.
 */
package com.telrirex.octopi.ui.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardImageBinding3
import app.ui.binding.ConstraintTextsBinding
import app.ui.binding.TitleOnlyBinding as TitleBinding

import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.ui.board.CustomCardView
import com.telrirex.octopi.uiglobal.FilterableListAdapter

class MeetingsListAdapter(
    private val clickListener: OnMeetingClickListener
) : FilterableListAdapter<MeetingsListAdapterItems.BaseItem, RecyclerView.ViewHolder>() {

    enum class ViewType { MONTH, WEEK, MEETING, EMPTY_TODAY }

    init {
        // Stable ids let RecyclerView match holders to rows across list changes, so getItemId must
        // return a distinct id for each distinct row.
        super.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back with
        // values()[viewType]; an int that did not come from here would fall outside the array and
        // throw.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).bind(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            // WEEK and MONTH rows share the title-only layout and the same holder, since both only
            // show one line of text.
            ViewType.WEEK, ViewType.MONTH -> WeekViewHolder(TitleBinding.inflate(inflater, parent, false))

            ViewType.MEETING -> MeetingViewHolder(
                CardImageBinding3.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ViewType.EMPTY_TODAY -> EmptyTodayViewHolder(
                ConstraintTextsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    interface OnMeetingClickListener {
        fun onMeetingClick(meeting: Meeting)
    }

    inner class MeetingViewHolder(binding: CardImageBinding3) : RecyclerView.ViewHolder(binding.root) {
        val card: CustomCardView = binding.cardView
        val layout: View = binding.layout
        val dayNameView: TextView = binding.titleText
        val dayNumberView: TextView = binding.subtitleText
        val titleView: TextView = binding.labelText
        val timeView: TextView = binding.valueText
        private val iconView: ImageView = binding.imageView
        val organiserView: ImageView = binding.roundedImage

        init {
            card.setOnClickListener {
                // MeetingItem sets the tag when it binds this holder, so clicks on a holder that
                // has not been bound with a meeting are ignored.
                if (itemView.tag is Meeting) {
                    clickListener.onMeetingClick(itemView.tag as Meeting)
                }
            }
        }
    }

    /**
     * The Week item binds this holder by writing its precomputed header into titleView.
     */
    class WeekViewHolder(binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.text
    }

    class EmptyTodayViewHolder(binding: ConstraintTextsBinding) : RecyclerView.ViewHolder(binding.root) {
        val dayNameView: TextView = binding.firstText
        val dayNumberView: TextView = binding.secondText
    }
}
