/*
 * Asks for an optional comment and queues a cancellation of either one meeting or its whole
 * recurring series. newInstance stores the project id and exactly one of the two meeting ids as
 * arguments, and showCancelDialog picks the title from which id is present. onCreate copies the
 * arguments into fields, onCreateView wires confirm to sendCancel, and the upload's result either
 * closes the dialog or shows an error.
 */
package com.telrirex.octopi.ui.meetings.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.meetings.CancelMeeting
import com.telrirex.octopi.sync.uploads.meetings.CancelRecurringMeeting
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import input.KeyboardUtils

open class CancelMeetingDialog : BaseDialogFragment() {
    private var projectId: Long = 0
    private var meetingId: String? = null
    private var recurringMeetingId: String? = null

    /**
     * A non-null meetingId selects a single-meeting cancel. Otherwise recurringMeetingId must be
     * set, which newInstance ensures by storing exactly one of the two. The dialog stays open
     * until the upload reports back.
     */
    protected fun sendCancel(comment: String) {
        val meeting: CancelMeeting = if (meetingId != null) {
            CancelMeeting(projectId, meetingId!!, comment)
        } else {
            CancelRecurringMeeting(projectId, recurringMeetingId!!, comment)
        }
        meeting.setSyncListener(object: SyncListener {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) {
                    dismiss()
                } else {
                    showError()
                }
            }
        })
        SyncManager.getInstance().addUpload(meeting)
    }

    /**
     * Needs arguments already set, as newInstance does; otherwise requireArguments throws. The
     * title depends only on whether the recurring key is present.
     */
    fun showCancelDialog(manager: FragmentManager) {
        val b = BaseDialogFragment.DialogBuilder()
        b.setLayout(R.layout.dialog_cancel_meeting)
        if (requireArguments().containsKey("recurringMeetingId")) {
            b.setTitle(PPApplication.getApp().getString(R.string.meeting_cancel_recurring_confirm))
        } else {
            b.setTitle(PPApplication.getApp().getString(R.string.meeting_cancel_confirm))
        }
        b.setPositiveText(PPApplication.getApp().getString(R.string.generic_ok))
        b.setNegativeText(PPApplication.getApp().getString(R.string.generic_cancel))
        super.showDialog(b, manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        projectId = requireArguments().getLong("projectId")
        meetingId = requireArguments().getString("meetingId")
        recurringMeetingId = requireArguments().getString("recurringMeetingId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view must be non-null and must contain R.id.name_edit, or these lines throw.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        val b: EditText = v.findViewById(R.id.name_edit)
        b.hint = getString(R.string.meetings_cancel_comment)
        setConfirmListener(object : ConfirmListener() {
            override fun onConfirm() {
                // The text is trimmed, so a blank entry is sent as an empty comment.
                sendCancel(b.text.toString().trim())
            }
        })
        val dialog = dialog
        if (dialog != null) {
            KeyboardUtils.showKeyboard(dialog, b)
        }
        return v
    }

    companion object {
        fun newInstance(meeting: Meeting, cancelRecurring: Boolean): CancelMeetingDialog {
            val dialog = CancelMeetingDialog()
            val b = Bundle()
            b.putLong("projectId", meeting.projectId)
            if (cancelRecurring) {
                // Throws when cancelRecurring is true for a meeting that has no recurring id.
                b.putString("recurringMeetingId", meeting.recurringId!!)
            } else {
                b.putString("meetingId", meeting.id)
            }
            dialog.arguments = b
            return dialog
        }
    }
}
