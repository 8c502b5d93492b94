/*
 * Shows and edits one planlet's details tab: description, date or date range, date lock, board,
 * time, attached cards, dependencies, attachments, label, child planlets and custom fields. Ids
 * and optional prebuilt objects come from the arguments in onCreate. onCreateView binds the
 * segments, and onViewCreated wires their clicks. Each data emission from the PlanletDataLoader
 * view model passes through applyViewState into the cached fields and then into updateDetails.
 * Edits from segments, dialogs and the bottom sheet never touch the cached fields. They enqueue
 * UpdatePlanlet or AddPlanletAttachment jobs on SyncManager, so the screen changes only when new
 * data is applied.
 */
package com.telrirex.octopi.ui.plan

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.AbstractDescriptionTab
import app.support.ReflectionTweaks
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import app.customfield.dialog.CustomFieldRenderer
import app.ui.binding.PlanletDetailsTabBinding
import com.telrirex.octopi.uiglobal.views.AttachmentsView
import analytics.AnalyticsEvent
import analytics.EventType
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.PlanLabel
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.PlanletDependency
import com.telrirex.octopi.data.PlanletMiniCard
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.plan.AddPlanletAttachment
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.ui.cards.MoveCardToBoardDialog
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeFragment
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import com.telrirex.octopi.utils.extensions.viewBinding
import util.NullSafe
import utils.ResourceUtils
import ui.pick.label.PickLabelDialog
import planlets.PlanletCardsDialog
import planlets.PlanletEstimateDialog
import viewmodels.PlanletViewModelFactory
import org.joda.time.DateTime

/**
 * Receives label, menu, date and board results as the callback target handed to those dialogs.
 */
class PlanletDetailsTabFragment : AbstractDescriptionTab(),
    PickLabelDialog.PickLabelCallback, BottomSheetDetailsMenu.MenuItemSelectionListener,
    DatePickerDialog.DateSelectedCallback, MoveCardToBoardDialog.MoveCardToBoardCallback {

    private var binding: PlanletDetailsTabBinding by viewBinding()

    /**
     * These segments are assigned in onCreateView, customFieldsManager in onViewCreated and
     * groupAdapter in onCreate. updateDetails reads all of them, so it must not run before
     * onViewCreated has built the renderer.
     */
    private lateinit var detailsLayout: ViewGroup
    private lateinit var dateSegment: TextSegment
    private lateinit var lockedDateSegment: TextSegment
    private lateinit var boardSegment: TextSegment
    private lateinit var timeSegment: TextSegment
    private lateinit var cardsSegment: TextSegment
    private lateinit var dependenciesSegment: TextSegment
    private lateinit var attachmentsSegment: ExpandableTextSegment
    private lateinit var labelSegment: TextSegment
    private lateinit var groupSegment: ExpandableTextSegment
    private lateinit var customFieldsManager: CustomFieldRenderer
    private lateinit var groupAdapter: PlanletAdapter

    /**
     * Set in onAttach from the hosting context; child planlet clicks in the group list are
     * forwarded to it.
     */
    private var host: PlanletDetailsFragment.PlanletActionListener? = null

    /**
     * Read from the arguments in onCreate and used as the target of every enqueued update. A
     * missing argument leaves 0.
     */
    private var planletId: Long = 0
    private var projectId: Long = 0

    /**
     * Snapshot of the last applied state. It may be seeded from the arguments and is otherwise
     * replaced only in applyViewState; null project or planlet makes rendering and most actions
     * no-ops.
     */
    private var project: Project? = null
    private var planlet: Planlet? = null
    private var board: Board? = null
    private var labels: List<PlanLabel> = ArrayList()
    /**
     * Holds only dependencies whose from or to side is this planlet; the dependencies dialog
     * receives this filtered list.
     */
    private var dependencies: ArrayList<PlanletDependency> = ArrayList()
    /**
     * Cleared and refilled in place rather than reassigned, so the list object given to
     * CustomFieldRenderer stays the one being filled.
     */
    private var customFields: ArrayList<CustomField> = ArrayList()
    private var attachments: List<Attachment> = ArrayList()
    private var cards: List<PlanletMiniCard> = ArrayList()

    companion object {
        /**
         * Creates new instance of the details tab
         */
        fun newInstance(projectId: Long, planletId: Long) = PlanletDetailsFragment.Factory
            .withArguments(PlanletDetailsTabFragment(), projectId, planletId) as PlanletDetailsTabFragment

        /**
         * Creates new instance of the details tab with the given project and planlet
         */
        fun newInstance(project: Project, planlet: Planlet) =
            PlanletDetailsFragment.Factory.withArguments(
                PlanletDetailsTabFragment(),
                project.id,
                planlet.id,
                planlet,
                project
            ) as PlanletDetailsTabFragment
    }

    /**
     * Copies the cached snapshot into every segment; returns silently until both project and
     * planlet are known.
     */
    private fun updateDetails() {
        val project = this.project ?: return
        val planlet = this.planlet ?: return

        val categoryColor = planlet.categoryColor

        // A read-only plan disables description editing. The inline edit toolbar gets the current
        // description as its starting text.
        descriptionEditText.apply {
            isEnabled = !project.readOnlyPlan
            detailsFragment.inlineEditToolbar.setEditTarget(this, planlet.description)
            ReflectionTweaks.applyEditTextColors(this, categoryColor)
        }

        (attachmentsSegment.expandableContentView as AttachmentsView).setAttachments(attachments)
        // The attachment count shows as plain text, and the whole row disappears when there are
        // none.
        attachmentsSegment.setRightText("" + attachments.size)
        attachmentsSegment.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE

        // Project steps show a single due date taken from the end date; all other planlets show
        // the start-to-end range.
        if (planlet.isProjectStep) {
            dateSegment.setLeftText(PPApplication.getApp().getString(R.string.due_date))
            dateSegment.setRightText(
                RelativeDateFormatter().formatDate(planlet.endDateTime))
        } else {
            dateSegment.setLeftText(PPApplication.getApp().getString(R.string.date_planlet_range))
            dateSegment.setRightText(
                RelativeDateFormatter().formatDateRange(planlet.startDateTime, planlet.endDateTime)
                    .toString())
        }

        // The end date turns red only when it has passed. In a classic project that means an
        // unfinished step, or any planlet with undone attached cards (5 attached, 3 done gives
        // red; 3 of 3 done stays normal). In other projects any unfinished planlet turns red.
        var dateColor = ResourceUtils.getColor(R.color.mainTextColor)
        if (planlet.endDateTime.isBeforeNow) {
            if (project.isClassicProject) {
                if (planlet.isProjectStep && !planlet.isDone) {
                    dateColor = ResourceUtils.getColor(R.color.errorColor)
                } else if (planlet.numAttachedCards > planlet.numAttachedCardsDone) {
                    dateColor = ResourceUtils.getColor(R.color.errorColor)
                }
            } else {
                if (!planlet.isDone) {
                    dateColor = ResourceUtils.getColor(R.color.errorColor)
                }
            }
        }
        dateSegment.setRightTextColor(dateColor)

        // A locked planlet keeps its dates, so the date row stops reacting to taps.
        val locked = planlet.locked
        dateSegment.isClickable = !locked

        // The switch is tinted with the category colour when locked (the light variant for
        // parents) and with the secondary text colour when unlocked.
        val lockedColor =
            if (planlet.isParent) planlet.categoryLightColor else planlet.categoryColor
        val color = if (locked) lockedColor else PPApplication.getAppColor(R.color.mainTextColorSecondary)
        lockedDateSegment.setRightSwitchColorFilter(color)
        lockedDateSegment.setRightSwitchVisibility(View.VISIBLE)
        lockedDateSegment.setRightSwitchChecked(locked)
        // Parents cannot toggle the lock. An unlocked parent hides the row, while a locked parent
        // shows it checked but inert.
        lockedDateSegment.isClickable = !planlet.isParent
        lockedDateSegment.visibility = if (planlet.isParent && !locked) View.GONE else View.VISIBLE

        // Counts done cards so that board-linked planlets can show progress.
        var doneCards = 0
        cards.forEach { if (it.done) doneCards++ }

        // With a board the text is done over total, e.g. 2 of 5 cards done shows "2/5". Without a
        // board only the total "5" is shown.
        if (planlet.boardId != null) {
            cardsSegment.setRightText("%s/%s".format(doneCards, cards.size))
        } else {
            cardsSegment.setRightText("%s".format(cards.size))
        }
        cardsSegment.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE

        boardSegment.setRightText(board?.name)
        boardSegment.visibility = if (board == null) View.GONE else View.VISIBLE

        // Over budget means reported time exceeds the estimate, e.g. 5h against 4h turns red. Any
        // reported time with a zero estimate also counts as over, and the row is hidden only when
        // both are zero.
        val timeOver = planlet.reportedTime > planlet.estimatedTime
        val timeVisible = planlet.estimatedTime != 0L || planlet.reportedTime != 0L
        timeSegment.setRightText("%s / %s".format(
            ViewUtils.formatDuration(planlet.reportedTime), ViewUtils.formatDuration(planlet.estimatedTime)
        ))
        timeSegment.setRightTextColor(PPApplication.getAppColor(
            if (timeOver) R.color.errorColor else R.color.mainTextColor
        ))
        timeSegment.visibility = if (timeVisible) View.VISIBLE else View.GONE

        dependenciesSegment.setRightText(
            if (dependencies.size > 0) dependencies.size.toString() else null)
        dependenciesSegment.visibility =
            if (dependencies.size > 0) View.VISIBLE else View.GONE

        // The child count is whatever the adapter currently holds after setItems and applyFilters
        // in applyViewState.
        groupSegment.setRightText(groupAdapter.itemCount.toString())
        groupSegment.visibility = if (groupAdapter.itemCount > 0) View.VISIBLE else View.GONE

        // The label name is resolved from the cached label list, and the text takes the category
        // colour.
        labelSegment.setRightText(planlet.getCategoryName(labels))
        labelSegment.setRightTextColor(categoryColor)

        // Custom fields follow the category colour and the plan's read-only flag, then re-render
        // from the shared customFields list.
        customFieldsManager.setHighlightColor(categoryColor)
        customFieldsManager.setReadOnly(project.readOnlyPlan)
        customFieldsManager.refreshFields()
    }

    override fun onLabelRenamed(labelId: Long) {}

    /**
     * Menu code 1 (predecessor) maps to dialog type 0, and any other code, in practice 2
     * (successor), maps to type 1.
     */
    private fun showDependencyDialog(menuId: Int) {
        val type =
            if (menuId == 1) 0 else 1
        val dialog = PlanletCreateDialog.create(type, projectId, planlet)
        dialog.show(parentFragmentManager, "dialog")
    }

    //=-------=//
    //= Menu =//
    //=-------=//

    private fun buildMenuItems(
        project: Project,
        planlet: Planlet,
    ): ArrayList<BottomSheetDetailsMenu.MenuItem> {
        // Each item carries a label, an icon, a flag derived from whether that section already has
        // content, and the action code that onMenuItemSelected switches on. Attachments (0) and
        // date (3) are always offered.
        val menu = ArrayList<BottomSheetDetailsMenu.MenuItem>()
        menu.add(
            BottomSheetDetailsMenu.MenuItem(
                R.string.file_attachments,
                R.drawable.icon_attachment,
                !attachments.isEmpty(),
                0
            )
        )
        menu.add(
            BottomSheetDetailsMenu.MenuItem(
                R.string.title_date,
                R.drawable.icon_calendar,
                true,
                3
            )
        )
        // Project steps get no time, cards, board or dependency items; they offer only
        // attachments, date and custom fields.
        if (!planlet.isProjectStep) {
            // Only leaf planlets offer time (4) and cards (5). Board (6) also needs project
            // support for cards on activities. Cards and board are both withheld when the linked
            // board is read-only.
            if (!planlet.isParent) {
                val visible = planlet.estimatedTime > 0 || planlet.reportedTime > 0
                menu.add(
                    BottomSheetDetailsMenu.MenuItem(
                        R.string.title_time, R.drawable.icon_clock, visible, 4
                    )
                )
                if (board == null || !board!!.isReadOnly) {
                    menu.add(
                        BottomSheetDetailsMenu.MenuItem(
                            R.string.title_cards, R.drawable.icon_timeslots, !cards.isEmpty(),
                            5
                        )
                    )
                }
                if (project.supportsCardsOnActivity() && (board == null || !board!!.isReadOnly)) {
                    menu.add(
                        BottomSheetDetailsMenu.MenuItem(
                            R.string.issues_board,
                            R.drawable.icon_card,
                            planlet.boardId != null,
                            6
                        )
                    )
                }
            }
            // Predecessor and successor are offered to parents, or to leaf planlets with no board,
            // no cards and no estimated or reported time. A leaf with a 1h estimate gets neither.
            if ((board == null && cards.isEmpty() && planlet.estimatedTime == 0L && planlet.reportedTime == 0L) || planlet.isParent) {
                menu.add(
                    BottomSheetDetailsMenu.MenuItem(
                        R.string.predecessor, R.drawable.icon_predecessor, false,
                        1
                    )
                )
                menu.add(
                    BottomSheetDetailsMenu.MenuItem(
                        R.string.successor, R.drawable.icon_successor, false,
                        2
                    )
                )
            }
        }

        // custom fields
        for (field in customFields) {
            // Custom field items use the hash of the field id as their code; onMenuItemSelected
            // offers every code to the custom field renderer first.
            val menuItem = BottomSheetDetailsMenu.MenuItem(
                field.label, field.fieldType.iconId, !field.getFieldValue().isEmpty(),
                field.fieldId.hashCode()
            )
            menu.add(menuItem)
        }
        return menu
    }

    //==-----------------=
    //= View State Update =
    //=-----------------=

    private fun applyViewState(data: PlanletDataLoader.PlanletData) {
        // An emission without a planlet is ignored, so the previous snapshot and display stay in
        // place.
        if (data.planlet == null) return

        planlet = data.planlet
        project = data.project
        board = data.board
        labels = data.planLabels
        cards = data.miniCards
        attachments = data.attachments
        customFields.clear()
        customFields.addAll(data.customFields)

        // Expandable child rows are enabled only for classic projects.
        project?.let { groupAdapter.setExpandable(it.isClassicProject) }
        groupAdapter.setItems(data.children)
        // Children are always sorted by WBS order here, whatever list sorting the user chose
        // elsewhere.
        groupAdapter.setComparator(Planlet.createSortComparator(AppPreferences.PlanletListSorting.WBS))
        groupAdapter.applyFilters(true)

        // keep only the dependencies that involve this planlet
        dependencies = ArrayList()
        // E.g. for planlet 9, a dependency from 7 to 9 is kept, while one from 7 to 8 is dropped.
        for (dep in data.dependencies) {
            if (dep.toId == planletId || dep.fromId == planletId) {
                dependencies.add(dep)
            }
        }

        // The screen is rendered from the fields just assigned above.
        updateDetails()

        // The transition is installed only after data has been applied once, so later visibility
        // changes of segments are animated.
        if (detailsLayout.layoutTransition == null) {
            detailsLayout.layoutTransition = LayoutTransition()
        }
    }

    /**
     * Returns no menu until both project and planlet are cached, because buildMenuItems needs
     * both.
     */
    override fun createBottomSheetMenu(): BottomSheetDetailsMenu? =
        NullSafe.resolve(project, planlet, { project, planlet ->
            BottomSheetDetailsMenu.newInstance(
                this,
                planlet.categoryColor,
                buildMenuItems(project, planlet)
            )
        }, { null })


    //=-------------=//
    //= Attachments =//
    //=-------------=//

    override fun onDescriptionChanged(description: String) {
        // Only enqueues the change; the cached planlet keeps its old description until the loader
        // emits again.
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_DESCRIPTION).send()
        SyncManager.getInstance().enqueue(
            UpdatePlanlet(
                projectId, planletId,
                UpdatePlanlet.PropertyChange.description(description)
            )
        )
    }

    /**
     * The picked attachment is queued for upload against this planlet; the list refreshes from
     * later loader data.
     */
    override fun onAttachmentPicked(attachment: PickAttachment) {
        SyncManager.getInstance()
            .enqueue(AddPlanletAttachment.create(projectId, planletId, attachment))
    }

    //=----------------=//
    //= Change Details =//
    //=----------------=//
    private fun showBoardPicker() {
        // A planlet without a board passes 0, and the final flag tells the dialog no board is
        // currently set.
        val planlet = this.planlet ?: return
        val boardId = planlet.boardId ?: 0L

        MoveCardToBoardDialog.newInstance(
            this, ResourceUtils.getString(R.string.move_to), projectId,
            boardId, boardId == 0L
        ).showDialog(parentFragmentManager)
    }

    /**
     * A null board is sent as a null board id.
     */
    override fun onBoardSelected(board: Board?) {
        SyncManager.getInstance().enqueue(
            UpdatePlanlet(
                projectId, planletId,
                UpdatePlanlet.PropertyChange.boardId(board?.id)
            )
        )
    }

    /**
     * The label id also becomes the analytics value, sent after the update is enqueued.
     */
    override fun onLabelSelected(labelId: Int) {
        SyncManager.getInstance().enqueue(
            UpdatePlanlet(projectId, planletId, UpdatePlanlet.PropertyChange.category(labelId))
        )
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_CATEGORY)
            .withValue("" + labelId).send()
    }

    override fun onDateSet(date: DateTime?, callbackData: Bundle?) {
        // A cleared picker answers with no date; a project step keeps its date.
        date ?: return
        // Only the start date is sent; the picker opened by showDateEditor starts from the current
        // start date.
        SyncManager.getInstance().enqueue(
            UpdatePlanlet(projectId, planletId, UpdatePlanlet.PropertyChange.startDate(date))
        )
        AnalyticsEvent.PLANLET_UPDATED.withType(EventType.PLANLET_RANGE).send()
    }

    //=-------------=//
    //= Add Details =//
    //=-------------=//
    private fun showDateEditor() {
        // Nothing opens for a read-only plan or a locked planlet. Activities get the range dialog,
        // and every other kind gets a single-date picker that can be cleared.
        val project = this.project ?: return
        val planlet = this.planlet ?: return
        if (!project.readOnlyPlan && !planlet.locked) {
            if (planlet.kind == Planlet.KIND_ACTIVITY) {
                val dialog = PlanletRangeDialog.newInstance(planlet)
                dialog.show(parentFragmentManager, "dialog")
            } else {
                val dialog = DatePickerDialog.newInstanceWithClear(
                    this, planlet.startDateTime, null, null, false, null
                )
                dialog.show(parentFragmentManager, "dialog")
            }
        }
    }

    /**
     * Time can be reported only on writable leaf planlets that are not project steps, matching
     * when the time menu item exists.
     */
    private fun showTimeReportDialog() {
        val project = this.project ?: return
        val planlet = this.planlet ?: return
        if (!project.readOnlyPlan && !planlet.isParent && !planlet.isProjectStep) {
            ReportTimeFragment.newInstance(
                planletId,
                TimeReport.ArtifactType.PLANLETS,
                projectId
            ).showReportDialog(parentFragmentManager)
        }
    }

    /**
     * Ignores selections until both project and planlet are cached.
     */
    override fun onMenuItemSelected(code: Int) {
        val project = this.project ?: return
        this.planlet ?: return

        // The renderer gets first claim on any code, so a custom field hash equal to 0–6 would be
        // handled as that field, not as the fixed action.
        if (customFieldsManager.openFieldById(code)) return
        when (code) {
            0 -> pickAttachment(project)
            1, 2 -> showDependencyDialog(code)
            3 -> showDateEditor()
            4 -> showTimeReportDialog()
            5 -> PlanletCardsDialog.newInstance(planletId)
                .show(parentFragmentManager, "dialog")
            6 -> showBoardPicker()
        }
    }

    /**
     * The hosting context must implement PlanletActionListener; otherwise attaching fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlanletDetailsFragment.PlanletActionListener) {
            host = context
        } else {
            throw RuntimeException("Activity must implement ${PlanletDetailsFragment.PlanletActionListener::class.java.simpleName}")
        }
    }

    //=--------------=//
    //= Lifecycle    =//
    //=--------------=//

    override fun onCreate(savedInstanceState: Bundle?) {
        // Ids are always read from the arguments. Prebuilt project and planlet objects are used
        // only on a fresh start when a "planlet" argument exists; after recreation the view model
        // supplies them.
        super.onCreate(savedInstanceState)

        projectId = requireArguments().getLong("projectId")
        planletId = requireArguments().getLong("planletId")
        if (savedInstanceState == null) {
            if (requireArguments().containsKey("planlet")) {
                project = requireArguments().getParcelable("project")
                planlet = requireArguments().getParcelable("planlet")
            }
        }

        // The adapter belongs to the fragment rather than the view, starts uncollapsed, forwards
        // item taps to the host and ignores item actions.
        groupAdapter = PlanletAdapter(object : PlanletAdapter.PlanletClickListener {
            override fun onItemClick(planlet: Planlet) {
                host?.onPlanletSelected(planlet)
            }

            override fun onItemAction(pos: Int, planlet: Planlet) {}
        }).also { adapter ->
            adapter.setCollapsed(false)
        }
    }

    /**
     * Binds each segment field, including the base class's descriptionSegment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlanletDetailsTabBinding.inflate(inflater, container, false)
        detailsLayout = binding.detailsLayout
        descriptionSegment = binding.detailsDescription
        dateSegment = binding.detailsDate
        lockedDateSegment = binding.detailsLockDate
        boardSegment = binding.detailsBoard
        timeSegment = binding.detailsTime
        cardsSegment = binding.detailsCards
        dependenciesSegment = binding.detailsDependencies
        attachmentsSegment = binding.detailsAttachments
        // The attachments segment's expandable content is an AttachmentsView, which updateDetails
        // and onViewCreated cast back to set its data and listener.
        val attachmentsView = AttachmentsView(this.context)
        attachmentsSegment.expandableContentView = attachmentsView
        labelSegment = binding.detailsLabel
        groupSegment = binding.detailsGroup
        return binding.root
    }

    /**
     * Listeners are attached before the first updateDetails call, so its isClickable settings are
     * applied after setOnClickListener has made the views clickable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateSegment.setOnClickListener { showDateEditor() }
        timeSegment.setOnClickListener { showTimeReportDialog() }
        boardSegment.setOnClickListener { showBoardPicker() }
        cardsSegment.setOnClickListener {
            PlanletCardsDialog.newInstance(planletId).show(parentFragmentManager, "dialog")
        }
        dependenciesSegment.setOnClickListener {
            PlanletDependenciesDialog.newInstance(
                projectId, planletId, dependencies
            ).show(parentFragmentManager, "dialog")
        }
        // Sends the inverse of the cached lock state. Parents are excluded by isClickable in
        // updateDetails, and read-only plans by the check below.
        lockedDateSegment.setOnClickListener {
            val project = this.project ?: return@setOnClickListener
            val planlet = this.planlet ?: return@setOnClickListener
            if (!project.readOnlyPlan) {
                SyncManager.getInstance().enqueue(
                    UpdatePlanlet(
                        projectId, planletId,
                        UpdatePlanlet.PropertyChange.locked(!planlet.locked)
                    )
                )
            }
        }
        // The current category is pre-selected in the picker; the picker opens only for writable
        // plans.
        labelSegment.setOnClickListener {
            val project = this.project ?: return@setOnClickListener
            val planlet = this.planlet ?: return@setOnClickListener
            val pickerLabels = PickLabelItem.fromPlanLabels(labels)
            for (pickerLabel in pickerLabels) {
                if (pickerLabel.labelId == planlet.category) {
                    pickerLabel.isSelected = true
                    break
                }
            }
            if (!project.readOnlyPlan) {
                PickLabelDialog.newInstance(this, pickerLabels, projectId, 0)
                    .showWithTitle(parentFragmentManager, R.string.lbl_assign_label)
            }
        }

        // Renders custom fields into the details layout from the shared customFields list and the
        // detail fragment's inline edit toolbar.
        this.customFieldsManager = CustomFieldRenderer(
            customFields, parentFragmentManager, binding.detailsLayout, detailsFragment.inlineEditToolbar
        )

        (attachmentsSegment.expandableContentView as AttachmentsView).setListener(
            object : AttachmentsView.AttachmentActionListener {
                // A tap opens attachment options, and a long press opens the viewer.
                override fun onAttachmentClicked(attachment: Attachment) {
                    showAttachmentOptions(projectId, attachment)
                }

                override fun onAttachmentLongClicked(attachment: Attachment) {
                    showAttachmentViewer(attachment)
                }
            })

        // Child planlets are shown in a list inside the group segment, with nested scrolling off
        // so it scrolls with the surrounding layout.
        val list = RecyclerView(requireContext())
        list.adapter = groupAdapter
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        groupSegment.expandableContentView = list

        // Renders any snapshot seeded from the arguments before loader data arrives.
        updateDetails()
        // The view model is created by a factory keyed on planletId, and its emissions are
        // observed for the view's lifetime. Null data is skipped.
        val viewModel =
            ViewModelProvider(
                this,
                PlanletViewModelFactory(planletId)
            ).get(PlanletDataLoader::class.java)
        viewModel.observe(
            viewLifecycleOwner
        ) { data -> data?.let { applyViewState(it) } }
    }
}
