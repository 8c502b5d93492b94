package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.MeetingParticipant
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.meetings.RespondToMeetingInvitation

/**
 * Declines a meeting (or a recurring series, by its id) with an optional message to the
 * organiser. The dialog stays open until the answer is uploaded; a failure shows an error.
 */
class MeetingResponseDialog : BaseDialogFragment() {

    fun show(manager: FragmentManager) {
        showDialog(DialogBuilder().apply {
            setTitle(R.string.decline_this_meeting)
            setLayout(R.layout.dialog_cancel_meeting)
            setPositiveButton(R.string.decline)
            setNegativeButton(R.string.cancel)
        }, manager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        val comment: EditText = view.findViewById(R.id.name_edit)
        comment.setHint(R.string.optional_message)
        setConfirmListener(object : DialogListener {
            override fun onConfirm() {
                val args = requireArguments()
                val upload = RespondToMeetingInvitation(args.getLong(KEY_PROJECT_ID), args.getString(KEY_MEETING_ID)!!,
                        MeetingParticipant.Status.DECLINED, comment.text.toString().trim().ifEmpty { null })
                upload.setSyncListener(object : SyncListener {
                    override fun onUploadDone(syncUpload: SyncUpload) {
                        if (syncUpload.isSuccess) dismiss() else showError()
                    }
                })
                SyncManager.getInstance().addUpload(upload)
            }
        })
        return view
    }

    companion object {
        private const val KEY_PROJECT_ID = "projectId"
        private const val KEY_MEETING_ID = "meetingId"

        fun create(projectId: Long, meetingId: String) = MeetingResponseDialog().apply {
            arguments = Bundle().apply {
                putLong(KEY_PROJECT_ID, projectId)
                putString(KEY_MEETING_ID, meetingId)
            }
        }
    }
}
