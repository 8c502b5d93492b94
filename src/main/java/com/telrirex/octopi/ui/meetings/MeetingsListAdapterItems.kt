/*
 * Defines the row models for the meetings list. Each row carries its view type, a row id and a
 * time in milliseconds, and fills the holder the adapter created for that type. Week builds its
 * header text once, in init, while MeetingItem works out the day badge, time range, organiser
 * avatar and declined styling on every bind. Each bind casts the holder to one concrete class, so
 * a row must only be bound to a holder created for its own ViewType. The rows are Parcelable
 * through @Parcelize.
 */
package com.telrirex.octopi.ui.meetings

import android.graphics.Paint
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant
import com.telrirex.octopi.ui.meetings.MeetingsListAdapter.ViewType

import kotlinx.parcelize.Parcelize

import support.dp

import util.HashUtils
import utils.ResourceUtils

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.LocalDate

sealed class MeetingsListAdapterItems {
    /**
     * The adapter uses type.ordinal as the view type and id as the stable id; time is the moment
     * whose day the row shows.
     */
    abstract class BaseItem(
        val type: ViewType,
        var id: Long,
        var time: Long
    ): Parcelable {

        abstract fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder)

        fun bind(viewHolder: RecyclerView.ViewHolder) {
            (onBindViewHolder(viewHolder))
        }
    }

    @Parcelize
    data class Week(private var startTime: Long, private var text: String = "") : BaseItem(ViewType.WEEK, startTime, startTime) {
        init {
            // LocalDate(startTime) takes the calendar day of the timestamp, and plusDays(6) gives
            // the last of the seven days.
            val dateTime = LocalDate(startTime)
            val dateFormat = dateTime.toString("MMM d")

            val dateTimeEndOfWeek = dateTime.plusDays(6)
            // The month is repeated only when the week crosses into a new month: a week starting
            // on the 4th prints as "MMM 4 - 10", while one starting on the 29th of a 31-day month
            // prints as "MMM 29 - MMM 4".
            val dateFormatEndOfWeek = if (dateTime.monthOfYear == dateTimeEndOfWeek.monthOfYear) "d" else "MMM d"

            text = String.format(
                "%s %s, %s - %s",
                ResourceUtils.getString(R.string.meetings_week).uppercase(Locale.getDefault()),
                dateTime.weekOfWeekyear,
                dateFormat,
                dateTimeEndOfWeek.toString(dateFormatEndOfWeek)
            )
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            val holder = viewHolder as MeetingsListAdapter.WeekViewHolder
            holder.titleView.text = text
        }
    }

    @Parcelize
    data class MeetingItem(
        private val meeting: Meeting,
        private val showDay: Boolean
    ) : BaseItem(ViewType.MEETING, meeting.id.hashCode().toLong(), meeting.startTime) {

        /**
         * Chosen once, when the item is created, from the app's 24-hour setting, so a later change
         * of that setting shows only on newly built items.
         */
        private val hourFormat = if (DateFormat.is24HourFormat(PPApplication.getApp())) "HH.mm" else "hh.mm a"

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            val holder = viewHolder as MeetingsListAdapter.MeetingViewHolder
            holder.itemView.tag = meeting

            val dateTime = DateTime(time)
            val startTime = DateTime(meeting.startTime)
            val endTime = DateTime(meeting.endTime)
            // Today is detected by comparing day of year alone.
            val isToday = DateTime.now().dayOfYear() == dateTime.dayOfYear()

            // Set day
            holder.dayNameView.text = dateTime.toString("E")
            holder.dayNameView.setTextColor(ResourceUtils.getColor(if (isToday) R.color.bright_blue else R.color.grey_text))
            // INVISIBLE rather than GONE keeps the day column's width, so titles line up with rows
            // that do show the day.
            holder.dayNameView.visibility = if (showDay) View.VISIBLE else View.INVISIBLE
            holder.dayNumberView.text = dateTime.toString("d")
            holder.dayNumberView.visibility = holder.dayNameView.visibility
            holder.dayNumberView.setTextAppearance(if (isToday) R.style.TextStyle_H6_White else R.style.TextStyle_H6)
            // Passing 0 clears the today badge that a recycled holder may still carry from an
            // earlier row.
            holder.dayNumberView.setBackgroundResource(if (isToday) R.drawable.r_bright_blue_r16 else 0)

            // Set title
            holder.titleView.text = meeting.title

            // Set time
            when {
                // The cases compare the row's day with the start and end days. For a meeting from
                // 22:00 on one day to 01:00 two days later, the middle day matches neither and
                // shows all day. The first day shows only the start, for example "10.00 pm", and
                // the last day shows the ends-at string. A meeting within one day shows "09.00 -
                // 10.00".
                dateTime.dayOfYear != startTime.dayOfYear && dateTime.dayOfYear != endTime.dayOfYear -> {
                    holder.timeView.text = ResourceUtils.getString(R.string.general_allDay)
                }

                dateTime.dayOfYear == startTime.dayOfYear && dateTime.dayOfYear == endTime.dayOfYear -> {
                    // Lowercasing with Locale.US turns the "AM"/"PM" marker of the 12-hour pattern
                    // into "am"/"pm".
                    holder.timeView.text = String.format(
                        "%s - %s",
                        startTime.toString(hourFormat),
                        endTime.toString(hourFormat)
                    ).lowercase(Locale.US)
                }

                dateTime.dayOfYear == startTime.dayOfYear -> {
                    holder.timeView.text = String.format("%s", startTime.toString(hourFormat)).lowercase(Locale.US)
                }

                else -> {
                    holder.timeView.text = PPApplication.getApp().getString(R.string.meetings_endsAtTime, endTime.toString(hourFormat)).lowercase(Locale.US)
                }
            }

            // Set organiser image
            PPApplication.getStore().load(
                HashUtils.avatarUrl(meeting.organiser?.avatar),
                holder.organiserView
            )

            // Set styling based on declined or accepted state
            if (meeting.myStatus == MeetingParticipant.Status.DECLINED) {
                // Declined meetings get a grey background, a flat card and struck-through title
                // and time.
                holder.layout.background = PPApplication.getApp().getDrawable(R.drawable.selector_background_grey_gradient)
                holder.card.elevation = 0f
                holder.titleView.paintFlags = holder.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The time view copies all of the title's paint flags, so the strike-through on
                // both views always matches.
                holder.timeView.paintFlags = holder.titleView.paintFlags
            } else {
                holder.layout.background = null
                holder.card.elevation = 1.dp.toFloat()
                // Only the strike-through bit is cleared, leaving the title's other paint flags as
                // they were. Both branches set every styled property, so a recycled holder keeps
                // none of the styling from a declined row.
                holder.titleView.paintFlags = holder.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                holder.timeView.paintFlags = holder.titleView.paintFlags
            }

        }
    }

    @Parcelize
    data class EmptyToday(
        private val starTime: Long
    ) : BaseItem(ViewType.EMPTY_TODAY, starTime, starTime) {
        /**
         * An empty-today row only fills in the day name and number for its time; starTime is used
         * as both the row id and that time.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            val holder = viewHolder as MeetingsListAdapter.EmptyTodayViewHolder
            val dateTime = DateTime(time)
            holder.dayNameView.text = dateTime.toString("E")
            holder.dayNumberView.text = dateTime.toString("d")
        }
    }
}
