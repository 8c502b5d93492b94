/*
 * Collects a meeting's dates, times and optional recurrence rule, and turns them into millis or an
 * API recurrence object. Each date or time TextView keeps its value as a DateTime in its tag, and
 * its text is only a formatted copy. Pickers return through onDateSet and onTimeSet. Those find
 * the field by the view id sent in the callback Bundle, overwrite its tag, and call the refresh
 * routines, which fill missing tags, clamp dependent fields and rebind labels and listeners. The
 * public getters, buildRecurrence and validateDates cast the tags with `as DateTime`, so they need
 * onViewCreated (or bindMeeting) to have run a refresh first.
 */
package com.telrirex.octopi.ui.meetings.form

import app.details.TimePickerFragment
import app.support.ViewUtils
import databinding.MeetingFormDateFragmentBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingRecurrence
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrence
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceFreqOptions
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.utils.extensions.viewBinding
import ui.ListPickerDialogs
import utils.ResourceUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.MutableDateTime
import org.joda.time.format.DateTimeFormat
import java.text.DateFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves as the callback target for both the date picker and the time picker. The host reads
 * results back through the public methods instead of receiving them from this fragment.
 */
class FormDateFragment : Fragment(), DatePickerDialog.DateSelectedCallback, TimePickerFragment.TimeSetListener {

    /**
     * Set only by bindMeeting. buildRecurrence reads it only to reuse an edited meeting's
     * recurrence timezone.
     */
    private var meeting: Meeting? = null
    private var binding by viewBinding<MeetingFormDateFragmentBinding>()

    /**
     * Builds a new DateTime from the millis, so the tag is in the default zone. Rebinding on every
     * refresh replaces the click listener, so the picker always gets the current lower bound.
     */
    private fun bindDateView(dateView: TextView, date: DateTime, firstValidDate: DateTime? = null) {
        dateView.tag = DateTime(date.millis)
        dateView.text = date.toString("YYYY-MM-dd")
        dateView.setOnClickListener {
            openDatePicker(dateView, firstValidDate)
        }
    }

    /**
     * Opens the picker at the field's current tag, with firstValidDate as its lower bound. The id
     * in the Bundle is what lets onDateSet find this field again.
     */
    private fun openDatePicker(dateView: TextView, firstValidDate: DateTime?) {
        DatePickerDialog.newInstanceWithClear(
            this@FormDateFragment,
            dateView.tag as? DateTime,
            firstValidDate,
            null,
            false,
            Bundle().apply {
                putInt("id", dateView.id)
            },
        ).show(parentFragmentManager, null)
    }

    /**
     * Fills and clamps the four date fields. An end date before its start is replaced by the
     * start: start on the 12th with end on the 10th makes the end the 12th. Only the meeting start
     * gets now as its picker minimum; the repeat start is neither clamped nor bounded.
     */
    private fun refreshDateFields() {
        val now = DateTime.now()
        val startDate = binding.meetingStartDate.tag as? DateTime ?: now
        val endDate = (binding.meetingEndDate.tag as? DateTime)?.takeIf { tag ->
            tag.millis >= startDate.millis
        } ?: startDate
        bindDateView(
            binding.meetingStartDate,
            date = startDate,
            firstValidDate = now,
        )
        bindDateView(
            binding.meetingEndDate,
            date = endDate,
            firstValidDate = startDate,
        )

        val repeatFromDate = binding.repeatFromDate.tag as? DateTime ?: now
        // The earliest allowed end of a series is one week after its start for WEEKLY and one
        // month after for other frequencies. Example: from the 10th of a month, a weekly series
        // must end on the 17th or later. A missing repeat tag counts as WEEKLY, as the initial
        // pickers assume.
        val minRepeatToDate = when (binding.repeat.tag as? MeetingRecurrence.Repeat ?: MeetingRecurrence.Repeat.WEEKLY) {
            MeetingRecurrence.Repeat.WEEKLY -> repeatFromDate.plusDays(7)
            else -> repeatFromDate.plusMonths(1)
        }
        // A repeat end earlier than the minimum is raised to it. From the 10th, weekly, an end tag
        // of the 15th becomes the 17th, while an end tag of the 20th is kept.
        val repeatToDate = (binding.repeatToDate.tag as? DateTime)?.takeIf { tag ->
            tag.millis >= minRepeatToDate.millis
        } ?: minRepeatToDate
        bindDateView(
            binding.repeatFromDate,
            date = repeatFromDate,
        )
        bindDateView(
            binding.repeatToDate,
            date = repeatToDate,
            firstValidDate = minRepeatToDate,
        )
    }

    /**
     * Needs a non-empty array, because the first value is shown as the preselected label. Labels
     * come from toString(), not the `text` property that the pick blocks write into the view.
     */
    private fun <T> showOptionsPicker(anchorView: TextView, values: Array<T>, pickedBlock: (T) -> Unit) {
        ListPickerDialogs.show(
            anchorView,
            values.toList(),
            values.map { it.toString() },
            values[0].toString(),
            ViewUtils.dpToPx(200),
            pickedBlock,
        )
    }

    /**
     * Choosing a frequency calls refreshDateFields first, because the minimum repeat end depends
     * on the frequency. It then switches the option panel and rebuilds the repeatEvery picker.
     */
    private fun setupRepeatPickers() {
        showOptionsPicker(
            binding.repeat,
            MeetingRecurrence.Repeat.values()
        ) { repeatValue: MeetingRecurrence.Repeat ->
            binding.repeat.tag = repeatValue
            binding.repeat.text = repeatValue.text
            refreshDateFields()
            // Any other Repeat value leaves the switcher panel and the repeatEvery picker as they
            // were.
            when (repeatValue) {
                MeetingRecurrence.Repeat.WEEKLY -> {
                    binding.switcherOne.displayedChild = 0
                    // Each frequency has its own repeatEvery option set. The picker is rebuilt
                    // here, but the tag keeps the old value until the user picks again, and
                    // buildRecurrence falls back to the first option of the new type.
                    showOptionsPicker(binding.repeatEvery, MeetingRecurrence.RepeatWeekly.values()) {
                        binding.repeatEvery.tag = it
                        binding.repeatEvery.text = it.text
                    }
                }

                MeetingRecurrence.Repeat.MONTHLY -> {
                    binding.switcherOne.displayedChild = 1
                    showOptionsPicker(binding.repeatEvery, MeetingRecurrence.RepeatMonthly.values()) {
                        binding.repeatEvery.tag = it
                        binding.repeatEvery.text = it.text
                    }
                }

                else -> {}
            }
        }
        // Initial pickers assume weekly. The first options are shown as preselected, but no tags
        // are set here, so later reads fall back to the first options when no tag is assigned.
        showOptionsPicker(
            binding.repeatEvery,
            MeetingRecurrence.RepeatWeekly.values()
        ) {
            binding.repeatEvery.tag = it
            binding.repeatEvery.text = it.text
        }
        showOptionsPicker(
            binding.repeatOnNumber,
            MeetingRecurrence.RepeatOnNumber.values()
        ) {
            binding.repeatOnNumber.tag = it
            binding.repeatOnNumber.text = it.text
        }
        showOptionsPicker(
            binding.repeatOnDay,
            MeetingRecurrence.RepeatOnDay.values()
        ) {
            binding.repeatOnDay.tag = it
            binding.repeatOnDay.text = it.text
        }
    }

    /**
     * The tag is cut to whole minutes, which makes the minute comparison in validateDates exact.
     * The picker opens at the same hour and minute even though it is given the untruncated time.
     */
    private fun bindTimeView(timeView: TextView, time: DateTime) {
        val timeTag = time.withSecondOfMinute(0).withMillisOfSecond(0)
        timeView.tag = timeTag
        timeView.text = timeTag.toString("HH:mm")
        timeView.setOnClickListener {
            openTimePicker(time, timeView)
        }
    }

    private fun openTimePicker(time: DateTime, timeView: TextView) {
        TimePickerFragment.FACTORY.newInstance(
            thisFragment = this@FormDateFragment,
            initialHour = time.hourOfDay,
            initialMinute = time.minuteOfHour,
            callbackData = Bundle().apply {
                putInt("id", timeView.id)
            },
        ).show(parentFragmentManager)
    }

    private fun refreshTimeFields() {
        // Each missing tag is filled, but an existing tag is never changed here. At 10:20 the
        // start becomes 11:00 and the end 11:30; at exactly 10:00 the start becomes 11:00. An end
        // before its start is not corrected here, so validateDates has to catch it.
        fun bindTimeRange(
            startTimeView: TextView,
            endTimeView: TextView,
        ) {
            val now = DateTime.now()
            // Without a stored time, start at the next full hour.
            val startTime = startTimeView.tag as? DateTime ?: now.plusMinutes(60 - now.minuteOfHour)
            val endTime = endTimeView.tag as? DateTime ?: startTime.plusMinutes(30)

            bindTimeView(startTimeView, startTime)
            bindTimeView(endTimeView, endTime)
        }

        // Both ranges are filled whether or not recurrence is on, so the later casts in
        // validateDates and buildRecurrence always find a tag.
        bindTimeRange(binding.meetingStartTime, binding.meetingEndTime)
        bindTimeRange(binding.repeatStartTime, binding.repeatEndTime)
    }

    /**
     * Takes the day, seconds and millis from the date tag, and the hour and minute from the time
     * tag. A date tag on the 5th at 00:00 and a time tag of 14:30 give the 5th at 14:30.
     */
    fun getEndMillis(): Long {
        val endDate = binding.meetingEndDate.tag as DateTime
        val endTime = binding.meetingEndTime.tag as DateTime
        val datum = MutableDateTime(endDate)
        datum.setHourOfDay(endTime.hourOfDay)
        datum.setMinuteOfHour(endTime.minuteOfHour)
        return datum.millis
    }

    /**
     * Returns null when recurrence mode is off, so callers then send a single meeting.
     */
    fun buildRecurrence(): ApiMeetingRecurrence? {
        if (!binding.checkedText.isChecked) {
            return null
        }
        val fromDate = binding.repeatFromDate.tag as DateTime
        val toDate = binding.repeatToDate.tag as DateTime
        val startTime = binding.repeatStartTime.tag as DateTime
        val endTime = binding.repeatEndTime.tag as DateTime

        val repeat = binding.repeat.tag as MeetingRecurrence.Repeat
        val repeatOption = when (repeat) {
            MeetingRecurrence.Repeat.WEEKLY -> binding.repeatEvery.tag as? MeetingRecurrence.RepeatWeekly ?: MeetingRecurrence.RepeatWeekly.values()[0]
            else -> binding.repeatEvery.tag as? MeetingRecurrence.RepeatMonthly ?: MeetingRecurrence.RepeatMonthly.values()[0]
        }
        val repeatNumber = binding.repeatOnNumber.tag as? MeetingRecurrence.RepeatOnNumber ?: MeetingRecurrence.RepeatOnNumber.values()[0]
        val repeatDay = binding.repeatOnDay.tag as? MeetingRecurrence.RepeatOnDay ?: MeetingRecurrence.RepeatOnDay.values()[0]
        // Days are collected in Monday-to-Sunday order, whatever order the boxes were ticked in.
        // The checkbox-to-day mapping must match the label order in onViewCreated and the restore
        // order in bindMeeting.
        val weeklyCheckedDays = mutableListOf<String>().also {
            if (binding.checkTwo.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.MON.name.lowercase(Locale.US))
            }
            if (binding.checkSix.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.TUE.name.lowercase(Locale.US))
            }
            if (binding.checkSeven.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.WED.name.lowercase(Locale.US))
            }
            if (binding.checkFive.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.THU.name.lowercase(Locale.US))
            }
            if (binding.checkOne.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.FRI.name.lowercase(Locale.US))
            }
            if (binding.checkThree.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.SAT.name.lowercase(Locale.US))
            }
            if (binding.checkFour.isChecked) {
                it.add(MeetingRecurrence.RepeatOnDay.SUN.name.lowercase(Locale.US))
            }
        }

        // A weekly rule carries only the checked days, and the list may be empty. Any other
        // frequency carries the ordinal number and weekday instead, and never the day list.
        val freqOptions: ApiMeetingRecurrenceFreqOptions = when (repeat) {
            MeetingRecurrence.Repeat.WEEKLY -> {
                ApiMeetingRecurrenceFreqOptions(
                    days = weeklyCheckedDays,
                )
            }

            else -> {
                ApiMeetingRecurrenceFreqOptions(
                    monthlyFreq = repeatNumber.name.lowercase(Locale.US),
                    monthlyDay = repeatDay.name.lowercase(Locale.US),
                )
            }
        }
        // When editing, the zone stored with the existing recurrence is kept; a new meeting uses
        // the device zone.
        val timezone = meeting?.recurrence?.timezone ?: DateTimeZone.getDefault().id
        // Enum names are lowercased with Locale.US, so WEEKLY is sent as "weekly". bindMeeting
        // matches these strings back case-insensitively.
        return ApiMeetingRecurrence(
            frequency = repeat.name.lowercase(Locale.US),
            startDate = fromDate.toString("YYYY-MM-dd"),
            endDate = toDate.toString("YYYY-MM-dd"),
            repeat = repeatOption.name.lowercase(Locale.US),
            startTime = startTime.toString("HH:mm"),
            endTime = endTime.toString("HH:mm"),
            timezone = timezone,
            freqOptions = freqOptions,
        )
    }

    /**
     * Combines the fields the same way as getEndMillis, using the start date and start time tags.
     */
    fun getStartMillis(): Long {
        val startDate = binding.meetingStartDate.tag as DateTime
        val startTime = binding.meetingStartTime.tag as DateTime
        val datum = MutableDateTime(startDate)
        datum.setHourOfDay(startTime.hourOfDay)
        datum.setMinuteOfHour(startTime.minuteOfHour)
        return datum.millis
    }

    /**
     * A null meeting leaves the defaults in place. The recurrence toggle is hidden, so an edited
     * meeting cannot switch between single and repeating. Each time tag first shares the DateTime
     * of its date tag; later refreshes rebind both views from it.
     */
    fun bindMeeting(meeting: Meeting?) {
        meeting ?: return

        this.meeting = meeting

        binding.checkedText.visibility = View.GONE
        binding.meetingStartDate.tag = DateTime(meeting.startTime)
        binding.meetingStartTime.tag = binding.meetingStartDate.tag
        binding.meetingEndDate.tag = DateTime(meeting.endTime)
        binding.meetingEndTime.tag = binding.meetingEndDate.tag

        // performClick runs the listener set in onViewCreated, which turns recurrence mode on and
        // flips the panel. This only works if onViewCreated has already run.
        meeting.recurrence?.also { recurrence ->
            binding.checkedText.performClick()

            // Dates are parsed in the recurrence's own zone. Times are joined to today's date only
            // to produce a DateTime, because callers use just their hour and minute.
            val parseDateFormatter = DateTimeFormat.forPattern("YYYY-MM-dd")
                .withZone(DateTimeZone.forID(recurrence.timezone))
            val parseTimeFormatter = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm")
                .withZone(DateTimeZone.forID(recurrence.timezone))
            binding.repeatFromDate.tag = parseDateFormatter.parseDateTime(recurrence.startDate)
            binding.repeatStartTime.tag = parseTimeFormatter.parseDateTime("${DateTime().toString("YYYY-MM-dd")} ${recurrence.startTime}")
            binding.repeatToDate.tag = parseDateFormatter.parseDateTime(recurrence.endDate)
            binding.repeatEndTime.tag = parseTimeFormatter.parseDateTime("${DateTime().toString("YYYY-MM-dd")} ${recurrence.endTime}")

            // A frequency string that matches no Repeat value leaves the repeat tag unset, and the
            // options keep their defaults.
            MeetingRecurrence.Repeat.values().find { option ->
                option.name.equals(recurrence.frequency, true)
            }?.also { repeat ->
                binding.repeat.tag = repeat
                binding.repeat.text = repeat.text

                when (repeat) {
                    MeetingRecurrence.Repeat.WEEKLY -> {
                        binding.switcherOne.displayedChild = 0
                        // The picker is rebuilt first, then the stored option is applied, so a
                        // matching value overrides the first-option default.
                        showOptionsPicker(binding.repeatEvery, MeetingRecurrence.RepeatWeekly.values()) {
                            binding.repeatEvery.tag = it
                            binding.repeatEvery.text = it.text
                        }

                        MeetingRecurrence.RepeatWeekly.values().find {
                            it.name.equals(recurrence.repeat, true)
                        }?.also { repeatWeekly ->
                            binding.repeatEvery.tag = repeatWeekly
                            binding.repeatEvery.text = repeatWeekly.text
                        }

                        val days = recurrence.freqOptions.days

                        // A null day list clears every box, including the one onViewCreated ticked
                        // for today.
                        binding.checkTwo.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.MON.name, true) } ?: false
                        binding.checkSix.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.TUE.name, true) } ?: false
                        binding.checkSeven.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.WED.name, true) } ?: false
                        binding.checkFive.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.THU.name, true) } ?: false
                        binding.checkOne.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.FRI.name, true) } ?: false
                        binding.checkThree.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.SAT.name, true) } ?: false
                        binding.checkFour.isChecked = days?.any { it.equals(MeetingRecurrence.RepeatOnDay.SUN.name, true) } ?: false
                    }

                    MeetingRecurrence.Repeat.MONTHLY -> {
                        binding.switcherOne.displayedChild = 1
                        showOptionsPicker(binding.repeatEvery, MeetingRecurrence.RepeatMonthly.values()) {
                            binding.repeatEvery.tag = it
                            binding.repeatEvery.text = it.text
                        }

                        MeetingRecurrence.RepeatMonthly.values().find {
                            it.name.equals(recurrence.repeat, true)
                        }?.also { repeatMonthly ->
                            binding.repeatEvery.tag = repeatMonthly
                            binding.repeatEvery.text = repeatMonthly.text
                        }

                        // An unknown ordinal string leaves the repeatOnNumber tag unset, so
                        // buildRecurrence falls back to the first option.
                        recurrence.freqOptions.monthlyFreq.let { freq ->
                            MeetingRecurrence.RepeatOnNumber.values().find { option ->
                                option.name.equals(freq, true)
                            }
                        }?.also {  repeatOnNumber ->
                            binding.repeatOnNumber.tag = repeatOnNumber
                            binding.repeatOnNumber.text = repeatOnNumber.text
                        }

                        recurrence.freqOptions.monthlyDay.let { freq ->
                            MeetingRecurrence.RepeatOnDay.values().find { option ->
                                option.name.equals(freq, true)
                            }
                        }?.also { repeatOnDay ->
                            binding.repeatOnDay.tag = repeatOnDay
                            binding.repeatOnDay.text = repeatOnDay.text
                        }
                    }
                }
            }
        }

        // Refreshing after loading fills any missing tags and clamps ends that fall before their
        // starts.
        refreshDateFields()
        refreshTimeFields()
    }

    /**
     * Requires an end at least 15 minutes after its start: 10:00 to 10:10 is rejected and 10:00 to
     * 10:15 passes. In single mode the end-time colour is set both ways. In recurrence mode it is
     * only set to the warning colour, and onTimeSet resets it.
     */
    fun validateDates(): Boolean {
        return when (binding.checkedText.isChecked) {
            false -> {
                val time = (binding.meetingEndTime.tag as DateTime).millis - (binding.meetingStartTime.tag as DateTime).millis >= TimeUnit.MINUTES.toMillis(15)
                binding.meetingEndTime.setTextColor(if (time) ResourceUtils.getColor(R.color.textLightGray) else ResourceUtils.getColor(R.color.warning))

                time
            }

            else -> {
                val time = (binding.repeatEndTime.tag as DateTime).millis - (binding.repeatStartTime.tag as DateTime).millis >= TimeUnit.MINUTES.toMillis(15)
                if (!time) {
                    binding.repeatEndTime.setTextColor(ResourceUtils.getColor(R.color.warning))
                }

                // A weekly series also needs at least one checked day, and otherwise the day label
                // is marked. Other frequencies pass on the time check alone.
                time && when (binding.repeat.tag as MeetingRecurrence.Repeat) {
                    MeetingRecurrence.Repeat.WEEKLY -> {
                        (listOf(
                            binding.checkTwo, binding.checkSix, binding.checkSeven, binding.checkFive, binding.checkOne, binding.checkThree, binding.checkFour
                        ).find { it.isChecked } != null)
                            .also {
                                if (!it) {
                                    binding.textThree.setTextColor(ResourceUtils.getColor(R.color.warning))
                                }
                            }
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * Keeps the date part of the field's tag and replaces only the hour and minute. The reset
     * colour clears a warning left by validateDates. The refresh rebinds the listener so the next
     * picker opens at the new time.
     */
    override fun onTimeSet(hour: Int, minute: Int, callbackData: Bundle?) {
        requireView().findViewById<TextView>(
            callbackData?.getInt("id") ?: 0,
        )?.also { field ->
            val tag = (field.tag as DateTime)
                .withHourOfDay(hour)
                .withMinuteOfHour(minute)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)

            field.tag = tag
            field.text = tag.toString("HH:mm")
            field.setTextColor(ResourceUtils.getColor(R.color.textLightGray))

            refreshTimeFields()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigns through the viewBinding delegate; every later `binding` access reads this
        // instance.
        binding = MeetingFormDateFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Weekly
        val today = DateTime.now().dayOfWeek // ISO
        listOf(
            binding.checkTwo, binding.checkSix, binding.checkSeven, binding.checkFive, binding.checkOne, binding.checkThree, binding.checkFour
        ).forEachIndexed { index, checkBox ->
            val isoIndex = index + 1
            // shortWeekdays is indexed by Calendar day constants, from Sunday=1 to Saturday=7. The
            // ISO index is mapped onto them: index 0 is ISO 1 and array slot 2 (Monday), and index
            // 6 is ISO 7 and slot 1 (Sunday).
            checkBox.text = DateFormatSymbols.getInstance().shortWeekdays[if (isoIndex % 7 == 0) 1 else (1 + isoIndex)]
            // Today's weekday is ticked by default, so a new weekly series passes the day check.
            if (isoIndex == today) {
                checkBox.isChecked = true
            }
        }
        // The checked state, the icon and the flipper page stay in step only while every toggle
        // goes through this listener. bindMeeting respects this by using performClick.
        binding.checkedText.setOnClickListener {
            binding.checkedText.toggle()
            binding.checkedText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawable(if (binding.checkedText.isChecked) R.drawable.room_24px else R.drawable.repeat_24px),
                null,
            )
            binding.recurrenceFlipper.showNext()
        }
        // The pickers are set up before the refresh, which then fills every tag the public methods
        // cast.
        setupRepeatPickers()

        refreshDateFields()
        refreshTimeFields()
    }

    /**
     * A cleared (null) date is ignored, and the field keeps its tag. The new tag is midnight of
     * the chosen day in the default zone. The refresh then re-clamps dependents: moving the start
     * past the end pushes the end to the start.
     */
    override fun onDateSet(date: DateTime?, callbackData: Bundle?) {
        date ?: return
        requireView().findViewById<TextView>(
            callbackData?.getInt("id") ?: 0,
        )?.also { field ->
            field.tag = DateTime(
                date.year,
                date.monthOfYear,
                date.dayOfMonth,
                0,
                0,
            )
            field.text = date.toString("YYYY-MM-dd")

            refreshDateFields()
            refreshTimeFields()
        }
    }
}
