package com.telrirex.octopi.ui.meetings.form

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.meetings.CreateMeeting
import org.joda.time.DateTime

/**
 * Creates a meeting in a project from a title, a description and its start and end; the save
 * uploads it through the sync engine and closes the screen.
 */
class MeetingFormActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PROJECT_ID = "projectId"

        fun newIntent(project: Project): Intent {
            return Intent(PPApplication.getApp(), MeetingFormActivity::class.java)
                .putExtra(EXTRA_PROJECT_ID, project.id)
        }
    }

    private lateinit var titleView: EditText
    private lateinit var descriptionView: EditText
    private lateinit var startView: TextView
    private lateinit var endView: TextView
    private var start: DateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
    private var end: DateTime = start.plusHours(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_form)
        titleView = findViewById(R.id.meeting_form_title)
        descriptionView = findViewById(R.id.meeting_form_description)
        startView = findViewById(R.id.meeting_form_start)
        endView = findViewById(R.id.meeting_form_end)
        savedInstanceState?.let {
            start = DateTime(it.getLong("start"))
            end = DateTime(it.getLong("end"))
        }
        startView.setOnClickListener { pickDateTime(start) { start = it; if (end.isBefore(start)) end = start.plusHours(1); showDates() } }
        endView.setOnClickListener { pickDateTime(end) { end = if (it.isBefore(start)) start else it; showDates() } }
        findViewById<Button>(R.id.meeting_form_save).setOnClickListener { save() }
        showDates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("start", start.millis)
        outState.putLong("end", end.millis)
    }

    private fun showDates() {
        startView.text = start.toString("yyyy-MM-dd HH:mm")
        endView.text = end.toString("yyyy-MM-dd HH:mm")
    }

    private fun pickDateTime(initial: DateTime, onPicked: (DateTime) -> Unit) {
        DatePickerDialog(this, { _, year, month, day ->
            TimePickerDialog(this, { _, hour, minute ->
                onPicked(DateTime(year, month + 1, day, hour, minute))
            }, initial.hourOfDay, initial.minuteOfHour, DateFormat.is24HourFormat(this)).show()
        }, initial.year, initial.monthOfYear - 1, initial.dayOfMonth).show()
    }

    private fun save() {
        val title = titleView.text.toString().trim()
        if (title.isEmpty()) {
            titleView.error = getString(R.string.meeting_form_title_required)
            return
        }
        val projectId = intent.getLongExtra(EXTRA_PROJECT_ID, 0)
        SyncManager.getInstance().upload(
            CreateMeeting(projectId, title, descriptionView.text.toString(), start.millis, end.millis, false, emptyList(), null)
        )
        finish()
    }
}
