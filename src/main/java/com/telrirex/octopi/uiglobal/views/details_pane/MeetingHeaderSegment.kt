/*
 * Meeting details header that shows the title and project plus accept, maybe and decline buttons
 * for answering an invitation. onFinishInflate binds the layout and sizes the button icons, so it
 * must run before setup, which reads the lateinit binding. setup colours the buttons from the
 * meeting's current status and wires their clicks. A one-off meeting is answered at once by
 * enqueuing a RespondToMeetingInvitation with SyncManager, or, when declining, through
 * MeetingResponseDialog. A recurring meeting first opens showResponseMenu so the user can pick
 * this occurrence or the whole series.
 */
package com.telrirex.octopi.uiglobal.views.details_pane

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import app.support.ViewUtils
import app.ui.binding.MeetingHeaderBinding

import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.data.MeetingParticipant
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.meetings.RespondToMeetingInvitation

import utils.ResourceUtils

import dialogs.MeetingResponseDialog

class MeetingHeaderSegment
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	DetailsHeader(context, attrs, defStyleAttr) {

	private lateinit var binding: MeetingHeaderBinding

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = MeetingHeaderBinding.bind(this)

		// Bounds are set by hand because setCompoundDrawablesRelative draws with the drawable's
		// existing bounds; without them the icon would not appear at small_icon_size.
		val setButtonIcon = { button: TextView, iconRes: Int ->
			val size = resources.getDimensionPixelSize(R.dimen.small_icon_size)
			val iconDrawable = ContextCompat.getDrawable(context, iconRes)
			iconDrawable?.setBounds(0, 0, size, size)
			button.setCompoundDrawablesRelative(iconDrawable, null, null, null)
		}

		setButtonIcon(binding.acceptButton, R.drawable.ic_meeting)
		setButtonIcon(binding.tentativeButton, R.drawable.ic_meeting)
		setButtonIcon(binding.declineButton, R.drawable.ic_calendar)
	}

	fun setup(meeting: Meeting) {
		setTitle(meeting.title)
		setSubTitle(meeting.projectName)
		setTypeImage(R.drawable.ic_outlook)
		setTypeImageTint(ResourceUtils.getColor(R.color.white))

		val acceptButton = binding.acceptButton
		val tentativeButton = binding.tentativeButton
		val declineButton = binding.declineButton

		// The buttons are hidden for the organiser and for anyone not a participant; for example,
		// an organiser who is also a participant still sees no buttons.
		binding.meetingDetailsLayout.visibility =
			if (meeting.isOrganiser || !meeting.isParticipant) View.GONE else View.VISIBLE
		// Gives the label, the 1dp outline and the icon one colour; the button background must be
		// a GradientDrawable or the cast throws.
		val styleButton = { button: TextView, textRes: Int, colorRes: Int ->
			val color = ResourceUtils.getColor(colorRes)

			button.setText(textRes)
			button.setTextColor(color)

			(button.background as GradientDrawable).setStroke(
				ViewUtils.dpToPx(1),
				color
			)
			TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color))
		}

		// All three are reset to gray first so that, when setup runs again after a status change,
		// no earlier white highlight is left behind.
		styleButton(acceptButton, R.string.accept, R.color.gray_dark)
		styleButton(tentativeButton, R.string.maybe, R.color.gray_dark)
		styleButton(declineButton, R.string.decline, R.color.gray_dark)

		// Only the button matching the current status turns white, and accept and decline switch
		// to past-tense labels; any other status leaves all three gray.
		when (meeting.myStatus) {

			MeetingParticipant.Status.CONFIRMED ->
				styleButton(acceptButton, R.string.accepted, R.color.white)

			MeetingParticipant.Status.TENTATIVE ->
				styleButton(tentativeButton, R.string.maybe, R.color.white)

			MeetingParticipant.Status.DECLINED ->
				styleButton(declineButton, R.string.declined, R.color.white)

			else -> {}
		}

		acceptButton.setOnClickListener {
			if (meeting.recurringId != null) {
				showResponseMenu(acceptButton, meeting, MeetingParticipant.Status.CONFIRMED)
			} else {
				SyncManager.instance.enqueue(
					RespondToMeetingInvitation(
						meeting.projectId,
						meeting.id,
						MeetingParticipant.Status.CONFIRMED
					)
				)
			}
		}

		tentativeButton.setOnClickListener {
			if (meeting.recurringId != null) {
				showResponseMenu(tentativeButton, meeting, MeetingParticipant.Status.TENTATIVE)
			} else {
				SyncManager.instance.enqueue(
					RespondToMeetingInvitation(
						meeting.projectId,
						meeting.id,
						MeetingParticipant.Status.TENTATIVE
					)
				)
			}
		}

		declineButton.setOnClickListener {
			if (meeting.recurringId != null) {
				showResponseMenu(declineButton, meeting, MeetingParticipant.Status.DECLINED)
			} else {
				(context as? AppCompatActivity)?.let {
					MeetingResponseDialog
						.create(meeting.projectId, meeting.id)
						.show(it.supportFragmentManager)
				}
			}
		}
	}

	// Shows a modal 200dp-wide popup anchored to the tapped button, with this-meeting and
	// all-meetings choices for the given status; any other status gives an empty list.
	private fun showResponseMenu(
		anchorView: View,
		meeting: Meeting,
		status: MeetingParticipant.Status
	) {
		val items = when (status) {
			MeetingParticipant.Status.CONFIRMED -> arrayListOf(
				ResourceUtils.getString(R.string.accept_this_meeting),
				ResourceUtils.getString(R.string.accept_all_meetings)
			)
			MeetingParticipant.Status.TENTATIVE -> arrayListOf(
				ResourceUtils.getString(R.string.maybe_this_meeting),
				ResourceUtils.getString(R.string.maybe_all_meetings)
			)
			MeetingParticipant.Status.DECLINED -> arrayListOf(
				ResourceUtils.getString(R.string.decline_this_meeting),
				ResourceUtils.getString(R.string.decline_all_meetings)
			)
			else -> arrayListOf()
		}

		val adapter = ArrayAdapter(
			anchorView.context,
			R.layout.view_list_pick_item,
			R.id.text,
			items
		)

		val popup = ListPopupWindow(anchorView.context).apply {
			setAdapter(adapter)
			setAnchorView(anchorView)
			setModal(true)
			setWidth(ViewUtils.dpToPx(200))

			setOnItemClickListener { _, _, position, _ ->
				// The first item responds to this meeting only, the other to the recurring series
				val meetingId = if (position == 0) meeting.id else meeting.recurringId!!
				// Declining again goes through MeetingResponseDialog, now with the chosen
				// occurrence or series id.
				if (status == MeetingParticipant.Status.DECLINED) {
					(context as? AppCompatActivity)?.let {
						MeetingResponseDialog
							.create(meeting.projectId, meetingId)
							.show(it.supportFragmentManager)
					}
				} else {
					SyncManager.instance.enqueue(
						RespondToMeetingInvitation(meeting.projectId, meetingId, status)
					)
				}
				dismiss()
			}
		}

		popup.show()
	}
}
