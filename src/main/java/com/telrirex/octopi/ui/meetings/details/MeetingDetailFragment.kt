package com.telrirex.octopi.ui.meetings.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.details.AbstractDetailsTab
import app.details.BaseDetailsFragment
import app.events.EventsFragment
import app.sync.fetch.MeetingSync
import app.ui.binding.MeetingHeaderBinding
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Meeting
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.uiglobal.views.details_pane.MeetingHeaderSegment

/**
 * A meeting's details screen: the header answers the invitation, the details tab shows the
 * meeting's time, description, recurrence and participants, the comments tab its comments, and
 * the toolbar's right text cancels it (CancelMeetingDialog; a recurring meeting's whole series).
 */
class MeetingDetailFragment : BaseDetailsFragment() {

    companion object {
        fun newInstance(meeting: Meeting): MeetingDetailFragment = withArguments(meeting.projectId, meeting.id, meeting, Tab.DETAILS)

        fun newInstance(projectId: Long, meetingId: String, activeTab: Tab): MeetingDetailFragment =
            withArguments(projectId, meetingId, null, activeTab)

        private fun withArguments(projectId: Long, meetingId: String, meeting: Meeting?, activeTab: Tab) = MeetingDetailFragment().apply {
            arguments = Bundle().apply {
                putLong("projectId", projectId)
                putString("meetingId", meetingId)
                putParcelable("meeting", meeting)
                putSerializable("activeTab", activeTab)
            }
        }
    }

    private var projectId = 0L
    private lateinit var meetingId: String
    private var meeting: Meeting? = null
    private lateinit var header: MeetingHeaderSegment

    override val isLocked: Boolean
        get() = meeting == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        projectId = args.getLong("projectId")
        meetingId = args.getString("meetingId")!!
        meeting = args.getParcelable("meeting")
        if (savedInstanceState == null) {
            currentTab = args.getSerializable("activeTab") as Tab
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this, MeetingDetailLoader.Factory(meetingId))[MeetingDetailLoader::class.java]
            .observe(viewLifecycleOwner) { loaded ->
                if (loaded != null) {
                    meeting = loaded
                    showHeaderAndContent()
                }
            }
        if (savedInstanceState == null) {
            reloadData()
        }
    }

    override fun setupContent() {
        toolbarTitleRight.setText(R.string.cancel)
        toolbarTitleRight.setOnClickListener {
            meeting?.let { CancelMeetingDialog.newInstance(it, it.recurringId != null).showCancelDialog(parentFragmentManager) }
        }
    }

    override fun showHeaderAndContent() {
        super.showHeaderAndContent()
        meeting?.let { header.setup(it) }
    }

    override fun onMenuActionSelected() {}

    override fun createDetailsFragment(): AbstractDetailsTab = MeetingInfoTab.newInstance(meetingId)

    override fun createCommentsFragment(): AbstractDetailsTab =
        EventsFragment.newInstance(EventsFragment.EventsFragmentType.MEETING, meetingId)

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View {
        header = MeetingHeaderBinding.inflate(inflater!!, parent, attachToParent).root
        return header
    }

    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload =
        CreateComment.create(CommentTypeId.Meeting(meetingId, projectId), text, encodedText)

    override fun reloadData() {
        SyncManager.getInstance().fetch(MeetingSync(projectId, meetingId))
    }

    // The title is changed in the meeting form, not here.
    override fun onTitleChanged(newTitle: String) {}

    override fun getTitleEditText(): EditText = header.getTitle()
}
