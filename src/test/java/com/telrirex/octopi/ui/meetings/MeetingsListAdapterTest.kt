package com.telrirex.octopi.ui.meetings

import android.graphics.Paint
import android.widget.FrameLayout
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeetingsListAdapterTest {

    private var clicked: Meeting? = null
    private val adapter = MeetingsListAdapter(object : MeetingsListAdapter.OnMeetingClickListener {
        override fun onMeetingClick(meeting: Meeting) {
            clicked = meeting
        }
    })
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    private fun bind(position: Int) =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
            as MeetingsListAdapter.MeetingViewHolder

    @Test
    fun aMultiDayMeetingsMiddleDayIsAllDayItsLastDayTellsTheEndAndADeclinedOneIsStruckThrough() {
        val end = DateTime(2031, 3, 6, 11, 0)
        val meeting = Meeting(id = "m", title = "Planning", startTime = DateTime(2031, 3, 4, 10, 0).millis, endTime = end.millis,
            myStatus = MeetingParticipant.Status.DECLINED)
        adapter.setItems(MeetingsListBuilder.buildItems(listOf(meeting)))
        val app = RuntimeEnvironment.getApplication()

        val middle = bind(1)
        assertEquals("Planning", middle.titleView.text.toString())
        assertEquals(app.getString(com.telrirex.octopi.R.string.general_allDay), middle.timeView.text.toString())
        assertTrue(middle.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(bind(2).timeView.text.toString().startsWith(app.getString(com.telrirex.octopi.R.string.meetings_endsAtTime, "").lowercase()))

        middle.card.performClick()
        assertSame(meeting, clicked)
    }
}
