package com.telrirex.octopi.ui.meetings.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.details.AbstractDetailsTab
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import org.joda.time.DateTime

/**
 * The details tab of a meeting: when it is, its description, its recurrence and its participants
 * with their answers.
 */
class MeetingInfoTab : AbstractDetailsTab() {

    companion object {
        fun newInstance(meetingId: String): MeetingInfoTab = MeetingInfoTab().apply {
            arguments = Bundle().apply { putString("meetingId", meetingId) }
        }
    }

    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = ViewUtils.dpToPx(16f)
        content = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        return ScrollView(inflater.context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val meetingId = requireArguments().getString("meetingId")!!
        ViewModelProvider(this, MeetingDetailLoader.Factory(meetingId))[MeetingDetailLoader::class.java]
            .observe(viewLifecycleOwner) { meeting -> meeting?.let { show(it) } }
    }

    private fun show(meeting: Meeting) {
        content.removeAllViews()
        addLine(RelativeDateFormatter().formatDateTimeRange(DateTime(meeting.startTime), DateTime(meeting.endTime)))
        if (meeting.description.isNotEmpty()) {
            addLine(getString(R.string.description) + "\n" + meeting.description)
        }
        meeting.recurrence?.let { addLine("${it.frequency} ${it.repeat} (${it.startDate} – ${it.endDate})") }
        for (participant in meeting.participants) {
            addLine("${participant.name} · ${participant.status.text}")
        }
    }

    private fun addLine(text: String) {
        content.addView(TextView(requireContext()).apply {
            this.text = text
            setPadding(0, ViewUtils.dpToPx(4f), 0, ViewUtils.dpToPx(4f))
        })
    }
}
