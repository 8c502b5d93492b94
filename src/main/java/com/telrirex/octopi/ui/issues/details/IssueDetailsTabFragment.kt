/*
 * Shows one issue as a column of detail segments for priority, risk analysis, assignee, response,
 * type, due date, tags and attachments, and lets the user edit them in place. onCreate restores
 * the id and issue from arguments or saved state, onCreateView binds the segment views, and
 * onViewCreated wires the listeners and then observes an IssueDetailsLoader whose emissions flow
 * through bindIssueData into renderIssue. Edits from segments, pickers, the inline toolbar and the
 * bottom-sheet menu read the shared issue field at event time and do nothing while it is null.
 * Most of them change that issue in place, queue an UpdateIssue through SyncManager and record an
 * analytics event.
 */
package com.telrirex.octopi.ui.issues.details

import analytics.EventType
import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.uiglobal.views.AttachmentsView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.data.IssueType
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.issues.AddIssueAttachment
import com.telrirex.octopi.sync.uploads.issues.UpdateIssue
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems
import com.telrirex.octopi.uiglobal.pick_chips_items.PickMembersActivity
import com.telrirex.octopi.uiglobal.pick_chips_items.PickTagsFragment
import com.telrirex.octopi.uiglobal.views.InlineEditToolbar
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import app.ui.binding.ScrollDetailsBinding
import app.util.DateUtils
import app.details.AbstractDescriptionTab
import app.details.BaseDetailsFragment
import app.support.RelativeDateFormatter
import org.joda.time.DateTime
import java.util.Date

class IssueDetailsTabFragment : AbstractDescriptionTab(), BottomSheetDetailsMenu.MenuItemSelectionListener, DatePickerDialog.DateSelectedCallback {

    /**
     * Read in onCreate; used as the loader factory argument and ViewModel key, and passed as a
     * decimal string to the pickers (42 becomes "42").
     */
    private var issueId: Long = 0
    /**
     * Null until arguments, saved state or the loader supply it; edit handlers change this object
     * directly before uploading it.
     */
    private var issue: Issue? = null
    /**
     * Starts empty and is replaced on every loader emission; it is the list offered by the type
     * picker.
     */
    private var issueTypes: List<IssueType> = ArrayList()
    /**
     * Set only from loader data; while null, attachment long-click options and the menu's
     * attachment pick are skipped.
     */
    private var project: Project? = null
    /**
     * The lateinit segments are assigned in onCreateView; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var responseSegment: ExpandableTextSegment
    private lateinit var issuePrioritySegment: IssuePrioritySegment
    private lateinit var riskAnalysisSegment: RiskAnalysisSegment
    private lateinit var tagsSegment: TextSegment
    private lateinit var assigneeSegment: TextSegment
    private lateinit var attachmentsSegment: ExpandableTextSegment
    private lateinit var dueDateSegment: TextSegment
    private lateinit var typeSegment: TextSegment
    private lateinit var detailsLayout: ViewGroup

    /**
     * Closes any open inline editor, preselects the current assignee if there is one, and starts a
     * single-pick member picker from the parent details fragment under its pick-members request
     * code.
     */
    private fun showAssigneePicker(assignee: SimpleUser?) {
        detailsFragment.closeEditor()
        val members: MutableList<PickChipsAdapterItems.Member> = ArrayList()
        if (assignee != null) {
            members.add(PickChipsAdapterItems.Member(assignee))
        }
        detailsFragment.startActivityForResult(PickMembersActivity.createIntent(
                PPApplication.getApp().getString(R.string.card_assignee),
                AccessibleGroupOrUser.ArtifactType.ISSUE2,
                java.lang.Long.toString(issueId),
                ArrayList<Parcelable>(members),
                singlePick = true), BaseDetailsFragment.getPickMembersRequestCode())
    }

    /**
     * A null due date opens the dialog with no initial date; the chosen value returns to onDateSet
     * because this fragment is passed as the callback.
     */
    private fun showDueDatePicker(dueDate: Date?) {
        detailsFragment.closeEditor()
        val datePicker = DatePickerDialog.newInstance(this,
                if (dueDate != null) DateTime(dueDate) else null, null, null, null)
        datePicker.show(parentFragmentManager, "dialog")
    }

    private fun showTagsPicker() {
        detailsFragment.closeEditor()
        // Nothing opens before the issue is known, since the picker needs its project id, id and
        // color.
        if (issue != null) {
            val pickTags = PickTagsFragment.newInstance(issue!!.projectId, java.lang.Long.toString(issue!!.id), ArtifactTag.Type.ISSUE, getString(R.string.tags_title), issue!!.color, false)
            val tag = PickTagsFragment::class.java.simpleName
            detailsFragment.parentFragmentManager.beginTransaction()
                    .addToBackStack(null).add(R.id.fragment_container, pickTags, tag).commit()
            // The listener fires on every back-stack change and removes itself once the tagged
            // picker is gone from the manager, returning focus to the details layout.
            detailsFragment.parentFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    if (detailsFragment.parentFragmentManager.findFragmentByTag(tag) == null) {
                        detailsLayout.requestFocus()
                        detailsFragment.parentFragmentManager.removeOnBackStackChangedListener(this)
                    }
                }
            })
        }
    }

    private fun updateColor(color: Int) {
        detailsFragment.applyTintColor(color)
    }

    /**
     * Data without an issue is ignored, so the last rendered state stays on screen.
     */
    private fun bindIssueData(data: IssueDetailsLoader.Data) {
        val i = data.issue
        if (i != null) {
            project = data.project
            issue = i
            issueTypes = data.issueTypes
            renderIssue(i)
            // The transition is installed only after the first render, so visibility changes made
            // while binding the first data are not animated, while later ones are.
            if (detailsLayout.layoutTransition == null) {
                detailsLayout.layoutTransition = LayoutTransition()
            }
        }
    }

    /**
     * Each item carries a title, an icon, a flag that is true when the field already has a value,
     * and the code that onMenuItemSelected dispatches on: 1 assignee, 2 due date, 3 attachments, 4
     * tags, 5 type.
     */
    private fun buildMenuItems(i: Issue): ArrayList<BottomSheetDetailsMenu.MenuItem> {
        val items: ArrayList<BottomSheetDetailsMenu.MenuItem> = ArrayList()
        items.add(BottomSheetDetailsMenu.MenuItem(R.string.card_assignee, R.drawable.ic_details_assignee, i.assignee != null, 1))
        // The type entry is offered only for issues whose kind is ISSUE.
        if (i.kind === Issue.Kind.ISSUE) {
            items.add(BottomSheetDetailsMenu.MenuItem(R.string.members_type, R.drawable.ic_details_type_issue, i.type != null, 5))
        }
        items.add(BottomSheetDetailsMenu.MenuItem(R.string.due_date, R.drawable.ic_details_calendar, i.dueDate != null, 2))
        items.add(BottomSheetDetailsMenu.MenuItem(R.string.tags_title, R.drawable.ic_details_tags, !i.tags.isEmpty(), 4))
        items.add(BottomSheetDetailsMenu.MenuItem(R.string.attachments, R.drawable.ic_details_attachments, !i.attachments.isEmpty(), 3))
        return items
    }

    private fun renderIssue(i: Issue) {
        updateColor(i.color)
        detailsFragment.inlineEditToolbar.setValue(descriptionEditText, i.description)
        issuePrioritySegment.setVisibility(if (i.priority != null) View.VISIBLE else View.GONE)
        val priority = i.priority
        if (priority != null) {
            issuePrioritySegment.setPriority(priority)
        }
        // The segment is shown whenever impact is set, but the grid selection changes only when
        // probability is set too.
        riskAnalysisSegment.setVisibility(if (i.impact != null) View.VISIBLE else View.GONE)
        val impact = i.impact
        val probability = i.probability
        if (impact != null && probability != null) {
            riskAnalysisSegment.analysisGrid.selectRisk(impact, probability)
        }
        assigneeSegment.setVisibility(if (i.assignee != null) View.VISIBLE else View.GONE)
        // Passes null as the text when no assignee is set.
        assigneeSegment.setRightText(i.assignee?.name)
        responseSegment.setVisibility(if (i.response != null) View.VISIBLE else View.GONE)
        responseSegment.setRightText(i.response?.title)
        (responseSegment.getExpandableContentView() as EditText).setText((i.responseDescription))
        typeSegment.setVisibility(if (i.type != null) View.VISIBLE else View.GONE)
        typeSegment.setRightText(if (i.type != null) i.type!!.title else null)
        dueDateSegment.setVisibility(if (i.dueDate != null) View.VISIBLE else View.GONE)
        // The date is formatted relative to now and colored with the overdue color when
        // DateUtils.isOverdue reports it as past due.
        if (i.dueDate != null) {
            val dateTime = DateTime(i.dueDate)
            val formatted = RelativeDateFormatter().formatDate(dateTime)
            val endColor = PPApplication.getAppColor(if (DateUtils.isOverdue(dateTime)) R.color.cards_detailsview_duedate_overdue_color else R.color.cards_detailsview_duedate_en_color)
            dueDateSegment.setRightText(formatted)
            dueDateSegment.setRightTextColor(endColor)
        }
        // Hidden with no tags; with three tags the segment shows "3".
        tagsSegment.setVisibility(if (i.tags.isEmpty()) View.GONE else View.VISIBLE)
        tagsSegment.setRightText(i.tags.size.toString())
        (attachmentsSegment.getExpandableContentView() as AttachmentsView).setAttachments(i.attachments)
        attachmentsSegment.setRightText(i.attachments.size.toString())
        attachmentsSegment.setVisibility(if (i.attachments.isNotEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Must run after onCreateView because it uses the lateinit segments; the handlers read issue
     * and project only when triggered.
     */
    private fun setupListeners() {
        assigneeSegment.setOnClickListener(View.OnClickListener { showAssigneePicker(issue?.assignee) })
        dueDateSegment.setOnClickListener(View.OnClickListener { showDueDatePicker(issue?.dueDate) })
        tagsSegment.setOnClickListener(View.OnClickListener { showTagsPicker() })
        typeSegment.setOnClickListener(View.OnClickListener { showTypePicker() })
        (attachmentsSegment.getExpandableContentView() as AttachmentsView).setListener(object : AttachmentsView.AttachmentActionListener {
            override fun onAttachmentLongClicked(attachment: Attachment) {
                // Attachment options need the project id, so long clicks are ignored until the
                // loader has supplied a project.
                if (project != null) {
                    showAttachmentOptions(project!!.id, attachment)
                }
            }

            override fun onAttachmentClicked(attachment: Attachment) {
                showAttachmentViewer(attachment)
            }
        })
        issuePrioritySegment.listener = object : IssuePrioritySegment.PriorityListener {
            override fun onPriorityChanged(priority: Issue.Level) {
                detailsFragment.closeEditor()
                // Uploads and records an event only when the chosen level differs from the stored
                // one.
                if (issue != null && issue!!.priority !== priority) {
                    issue!!.priority = priority
                    SyncManager.getInstance().upload(UpdateIssue(issue!!))
                    issue!!.trackUpdated(EventType.ISSUE_PRIORITY)
                }
            }

            // A preview only recolors the screen; the issue is neither changed nor uploaded.
            override fun onPriorityPreview(priority: Issue.Level) {
                updateColor(priority.color)
            }
        }
        riskAnalysisSegment.listener = object : RiskAnalysisSegment.RiskChangeListener {
            override fun onRiskChanged(impact: Issue.Level, probability: Issue.Level) {
                detailsFragment.closeEditor()
                // The combined color is applied even when nothing changed or the issue is still
                // null.
                val harmonizedColor = Issue.Level.getCombinedColor(impact, probability)
                if (issue != null && (issue!!.impact !== impact || issue!!.probability !== probability)) {
                    issue!!.impact = impact
                    issue!!.probability = probability
                    SyncManager.getInstance().upload(UpdateIssue(issue!!))
                    issue!!.trackUpdated(EventType.ISSUE_ANALYSIS)
                }
                updateColor(harmonizedColor)
            }
        }
        responseSegment.setOnClickListener {
            detailsFragment.closeEditor()
            if (issue != null) {
                RiskResponseBottomSheet.show(issue!!, parentFragmentManager)
            }
        }
        // Registering the response field with the inline edit toolbar routes its saves to
        // ResponseEditListener.
        val responseEditText = responseSegment.expandableContentView as EditText
        responseEditText.setHint(R.string.description)
        detailsFragment.inlineEditToolbar.addEntry(InlineEditToolbar.EditEntry(responseEditText))
        detailsFragment.inlineEditToolbar.addListener(ResponseEditListener(responseEditText, this))
    }

    private fun showTypePicker() {
        detailsFragment.closeEditor()
        if (issue != null) {
            IssueTypeBottomSheet.show(issue!!, issueTypes, parentFragmentManager)
        }
    }

    /**
     * Codes match those in buildMenuItems; any other code, or a call while the issue is null, does
     * nothing.
     */
    override fun onMenuItemSelected(code: Int) {
        if (issue == null) {
            return
        }
        if (code == 1) {
            showAssigneePicker(issue!!.assignee)
        } else if (code == 2) {
            showDueDatePicker(issue!!.dueDate)
        } else if (code == 3) {
            project?.let { pickAttachment(it) }
        } else if (code == 4) {
            showTagsPicker()
        } else if (code == 5) {
            showTypePicker()
        }
    }

    /**
     * No menu is offered until an issue is available, because the items depend on its fields and
     * color.
     */
    override fun createBottomSheetMenu(): BottomSheetDetailsMenu? {
        return if (issue != null) {
            BottomSheetDetailsMenu.newInstance(this, issue!!.color, buildMenuItems(issue!!))
        } else {
            null
        }
    }

    /**
     * The event is recorded before the new description is stored and uploaded.
     */
    override fun onDescriptionChanged(description: String) {
        if (issue != null) {
            issue!!.trackUpdated(EventType.CARD_DESCRIPTION)
            issue!!.description = description
            SyncManager.getInstance().upload(UpdateIssue(issue!!))
        }
    }

    /**
     * An attachment has been picked. Queue its upload to this issue.
     */
    override fun onAttachmentPicked(picked: PickAttachment) {
        // Queues the upload using the issue's project id and this fragment's id; the local issue
        // object itself is not changed here.
        if (issue != null) {
            issue!!.trackUpdated(EventType.PLANLET_ATTACHMENT_ADDED)
            SyncManager.getInstance().upload(AddIssueAttachment.create(issue!!.projectId, issueId, picked))
        }
    }

    /**
     * The toolbar reports saves for every registered field, so only saves coming from the response
     * EditText update responseDescription.
     */
    private class ResponseEditListener(private val text: EditText, private val fragment: IssueDetailsTabFragment) : InlineEditToolbar.EditListener {

        override fun onTextSaved(editText: EditText, newText: String) {
            if (editText == text) {
                if (fragment.issue != null) {
                    fragment.issue!!.responseDescription = (newText)
                    SyncManager.getInstance().upload(UpdateIssue(fragment.issue!!))
                    fragment.issue!!.trackUpdated(EventType.RESPONSE_DESCRIPTION)
                }
            }
        }

        override fun onFocusChanged(editText: EditText, isFocused: Boolean) {
            // Do nothing
        }
    }

    /**
     * A first creation reads "issueId" and "issue" from the arguments; a recreation reads the same
     * keys that onSaveInstanceState wrote.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // When the key is absent getLong returns 0, and issue stays null if only an id was
            // passed.
            issueId = requireArguments().getLong("issueId")
            issue = requireArguments().getParcelable("issue")
        } else {
            issueId = savedInstanceState.getLong("issueId")
            issue = savedInstanceState.getParcelable("issue")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View
        // The binding's views are assigned to roles here: status shows the type, summary the due
        // date, comments the attachments and attachments the tags.
        val scrollDetails2 = ScrollDetailsBinding.inflate(inflater, container, false)
        detailsLayout = scrollDetails2.container
        descriptionSegment = scrollDetails2.description
        assigneeSegment = scrollDetails2.owner
        issuePrioritySegment = scrollDetails2.panel.root
        riskAnalysisSegment = scrollDetails2.header.root
        responseSegment = scrollDetails2.notes
        typeSegment = scrollDetails2.status
        dueDateSegment = scrollDetails2.summary
        attachmentsSegment = scrollDetails2.comments
        // Must happen before renderIssue and setupListeners, which both cast this content to
        // AttachmentsView.
        scrollDetails2.comments.setExpandableContentView(AttachmentsView(context))
        tagsSegment = scrollDetails2.attachments
        view = scrollDetails2.root
        return view
    }

    /**
     * Writes the same keys that onCreate reads on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("issue", issue)
        outState.putLong("issueId", issueId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        val factory = IssueDetailsLoaderFactory(issueId)
        // Keying the ViewModel by the id string gives each issue id its own loader under this
        // fragment.
        val issueDetailsLoader = ViewModelProvider(this, factory).get(java.lang.Long.toString(issueId), IssueDetailsLoader::class.java)
        issueDetailsLoader.observe(this, object : Observer<IssueDetailsLoader.Data?> {
            override fun onChanged(data: IssueDetailsLoader.Data?) {
                // Null emissions are skipped without touching the current state.
                bindIssueData(data ?: return)
            }
        })
    }

    /**
     * A null date clears the due date; the issue is rendered at once so the segment updates before
     * the loader emits again.
     */
    override fun onDateSet(date: DateTime?, callbackData: Bundle?) {
        if (issue != null) {
            issue!!.dueDate = (if (date != null) Date(date.millis) else null)
            renderIssue(issue!!)
            SyncManager.getInstance().upload(UpdateIssue(issue!!))
            issue!!.trackUpdated(EventType.CARD_DUE_DATE)
        }
    }

    companion object {

        /**
         * Create a new instance for the given [Issue].
         *
         * @param issue Model to visualize
         * @return Freshly created instance
         */
        fun newInstance(issue: Issue): IssueDetailsTabFragment {
            // Passing the whole issue lets onCreate hold a model before the loader's first
            // emission.
            return IssueDetailsFragment.withArguments(IssueDetailsTabFragment(), issue.id, issue) as IssueDetailsTabFragment
        }

        /**
         * Create a new instance for the given [Issue] ID.
         *
         * @param issueId ID of the model to visualize
         * @return Freshly created instance
         */
        fun newInstance(issueId: Long): IssueDetailsTabFragment {
            // With only an id, issue stays null until the loader delivers data.
            return IssueDetailsFragment.withArguments(IssueDetailsTabFragment(), issueId) as IssueDetailsTabFragment
        }
    }
}
