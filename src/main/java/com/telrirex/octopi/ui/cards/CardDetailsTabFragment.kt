/*
 * Shows and edits one card's details in a pane of labelled segments (board, assignee, dates,
 * label, plan, time, points, checklist, tags, attachments, dependencies, team request, custom
 * fields). onCreateView binds every segment view, and onViewCreated must follow it: it reads the
 * card id and an initial card from arguments or saved state, wires click listeners and the
 * custom-field renderer, binds once, then observes a CardDetailsLoader whose emissions go through
 * applyData, which replaces the cached card, project, board, dependencies and team request and
 * binds again. Edits flow the other way: each picker or dialog reports back through a callback on
 * this fragment, which compares the new value with the cached card and, when it differs, enqueues
 * an upload on SyncManager and tracks an analytics event. The integer codes in buildMenuItems and
 * onMenuItemSelected are a shared contract between the bottom-sheet menu and the actions.
 */
package com.telrirex.octopi.ui.cards

import activity.ActivityFilterFragment
import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventType
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.uiglobal.views.AttachmentsView
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardDependency
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.ChecklistItem
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CancelCardTeamRequest
import com.telrirex.octopi.sync.uploads.cards.AddCardAttachment
import com.telrirex.octopi.sync.uploads.cards.UpdateCardBlocked
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.sync.uploads.checklists.CreateChecklistItem
import com.telrirex.octopi.sync.uploads.checklists.DeleteChecklistItem
import com.telrirex.octopi.sync.uploads.checklists.UpdateChecklistItem
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem
import com.telrirex.octopi.ui.timereports.report_time.ReportTimeFragment
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu.MenuItem
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.pick_chips_items.PickTagsFragment
import com.telrirex.octopi.uiglobal.views.CardContributorsView
import com.telrirex.octopi.uiglobal.views.ChecklistView
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment
import app.customfield.dialog.CustomFieldRenderer
import app.ui.binding.DetailsPaneBinding
import app.details.AbstractDescriptionTab
import ui.pick.label.PickLabelDialog
import org.joda.time.DateTime
import app.support.RelativeDateFormatter
import app.support.ReflectionTweaks
import app.support.ViewUtils
import utils.ActivityUtils
import util.NullSafe
import utils.ResourceUtils
import viewmodel.CardDetailsLoaderFactory
import java.util.ArrayList

/**
 * The callback interfaces let each dialog opened here with `this` report its result straight back
 * to this fragment.
 */
class CardDetailsTabFragment : AbstractDescriptionTab(),
    BlockReasonDialog.BlockReasonCallback,
    PickLabelDialog.PickLabelCallback,
    DatePickerDialog.DateSelectedCallback,
    ActivityFilterFragment.ActivityFilterCallback,
    PointsEstimateDialog.PointsEstimateCallback,
    BottomSheetDetailsMenu.MenuItemSelectionListener {

    /**
     * Kept as one list instance that is handed to CustomFieldRenderer at creation; applyData
     * clears and refills it in place instead of reassigning it.
     */
    private val customFields = ArrayList<CustomField>()
    private lateinit var cardDetailsLayout: ViewGroup
    /**
     * Stays empty until the loader delivers data, so the dependencies view is first bound with no
     * entries.
     */
    private var cardDependencies: List<CardDependency> = ArrayList()
    /**
     * Read from the arguments in onViewCreated; most uploads target this id rather than card.id.
     */
    private var cardId: Long = 0
    /**
     * Null until arguments or saved state supply a card (create accepts a null card); every action
     * below checks it before acting.
     */
    private var card: Card? = null
    private var board: Board? = null
    private var project: Project? = null
    /**
     * A non-null request makes the request segment visible with accept, deny and cancel buttons.
     */
    private var teamRequest: TeamRequest? = null

    private lateinit var customFieldsManager: CustomFieldRenderer
    private lateinit var checklistView: ChecklistView

    private lateinit var boardSegment: TextSegment
    private lateinit var assigneeSegment: TextSegment
    private lateinit var blockedSegment: TextSegment
    private lateinit var labelSegment: TextSegment
    private lateinit var tagsSegment: TextSegment
    private lateinit var timeSegment: TextSegment
    private lateinit var activitySegment: TextSegment
    private lateinit var pointsEstimateSegment: TextSegment
    private lateinit var startDateSegment: TextSegment
    private lateinit var dueDateSegment: TextSegment

    /**
     * Expandable segments get their content views in onCreateView; later code casts those views
     * back to their concrete types.
     */
    private lateinit var attachmentsSegment: ExpandableTextSegment
    private lateinit var dependenciesSegment: ExpandableTextSegment
    private lateinit var requestSegment: ExpandableTextSegment

    /**
     * A plain container rather than a TextSegment; it holds the CardContributorsView looked up by
     * id when binding.
     */
    private lateinit var contributorsSegment: ViewGroup

    /**
     * Pushes the cached card, board and team request into the segment views, toggling each
     * segment's visibility by whether there is a value to show. Called once in onViewCreated with
     * the argument or saved card, then after every loader emission.
     */
    private fun bindCardDetails() {
        val card = this.card

        // A card whose project id is 0 is not bound at all, so the segments keep their layout
        // defaults until a card with a project arrives.
        if (card == null || card.project.id == 0L) {
            return
        }

        val labelColor = card.labelColor

        parentFragment().inlineEditToolbar.bindEditor(descriptionEditText, card.description)
        // Tints the description editor in the card's label colour.
        ReflectionTweaks.applyEditTextColors(descriptionEditText, card.labelColor)

        // Set board
        boardSegment.visibility = if (board != null) View.VISIBLE else View.GONE
        boardSegment.setRightText(board?.name)

        val teamRequest = this.teamRequest
        requestSegment.visibility = if (teamRequest != null) View.VISIBLE else View.GONE

        if (teamRequest != null) {
            // The binder is invoked as a function on the accept and deny buttons, each with true.
            val access = TeamRequestAccessBinder(teamRequest, this)
            (requestSegment.expandableContentView as ViewGroup).findViewById<TextView>(R.id.accept_button)?.let { acceptTextView ->
                access(acceptTextView, true)
            }
            (requestSegment.expandableContentView as ViewGroup).findViewById<TextView>(R.id.deny_button)?.let { denyTextView ->
                access(denyTextView, true)
            }
            (requestSegment.expandableContentView as ViewGroup).findViewById<TextView>(R.id.cancel_button)?.let { cancelTextView ->
                cancelTextView.visibility = if (teamRequest.accessToRequest) View.GONE else View.VISIBLE
                cancelTextView.setOnClickListener(this::onCancelRequestClicked)
            }
        }

        // Set start date
        if (card.startDate != null) {
            val formattedDate = RelativeDateFormatter().formatDate(card.startDate)
            // True only when the board has columns, the card sits in the first column and its
            // start date is overdue. Example: first column id 7, card column 7, start date in the
            // past gives red; the same card in any other column keeps the default colour.
            val isLatestColumn = board?.columns?.let { columns ->
                columns.firstOrNull()?.let { firstColumn ->
                    firstColumn.columnId == card.boardColumnId && card.isOverdue(card.startDate)
                } ?: false
            } ?: false

            val dateColor = PPApplication.getAppColor(if (isLatestColumn) R.color.rag_red else R.color.text_default)
            startDateSegment.setRightText(formattedDate)
            startDateSegment.setRightTextColor(dateColor)
            startDateSegment.visibility = View.VISIBLE
        } else {
            startDateSegment.visibility = View.GONE
        }

        // Set due date
        if (card.dueDate != null) {
            val formattedDate = RelativeDateFormatter().formatDate(card.dueDate)
            // The due date turns red whenever it is overdue, regardless of column.
            val dateColor = PPApplication.getAppColor(if (card.isOverdue(card.dueDate)) R.color.rag_red else R.color.text_default)
            dueDateSegment.setRightText(formattedDate)
            dueDateSegment.setRightTextColor(dateColor)
            dueDateSegment.visibility = View.VISIBLE
        } else {
            dueDateSegment.visibility = View.GONE
        }

        // Set assignee
        NullSafe.resolveOrElse(card.assignee, { assignee: SimpleUser ->
            assigneeSegment.setRightText(assignee.name)
            assigneeSegment.visibility = View.VISIBLE
        }, {
            assigneeSegment.visibility = View.GONE
        })

        // The visibility set here also decides whether the contributor list is built below.
        contributorsSegment.visibility = if (card.contributors.isEmpty()) View.GONE else View.VISIBLE

        if (contributorsSegment.visibility == View.VISIBLE) {
            // Unwraps each contributor to its user before handing the list to the view.
            val contributors = ArrayList<SimpleUser>()

            for (contributor in card.contributors) {
                contributors.add(contributor.user)
            }

            contributorsSegment.findViewById<CardContributorsView>(R.id.contributors_view).setContributors(contributors)
        }

        // Set attachments
        (attachmentsSegment.expandableContentView as AttachmentsView).setAttachments(card.attachments)

        // The count shown comes from attachmentCount, not from the size of the attachments list.
        attachmentsSegment.setRightText(card.attachmentCount.toString())
        attachmentsSegment.visibility = if (card.attachmentCount > 0) View.VISIBLE else View.GONE

        // Set dependencies
        (dependenciesSegment.expandableContentView as CardDependenciesView).let { dependencyView ->
            val doneColor: Int

            // A label id of -1 means no label, so done dependencies fall back to green; otherwise
            // they use the label colour.
            if (card.boardLabelId == -1) {
                doneColor = PPApplication.getAppColor(R.color.rag_green)
            } else {
                doneColor = card.labelColor
            }

            dependencyView.setDoneColor(doneColor)
            dependencyView.setData(board, card, cardDependencies)
        }


        dependenciesSegment.setRightText("${card.dependenciesCount}")
        dependenciesSegment.visibility = if (card.dependenciesCount > 0) View.VISIBLE else View.GONE

        // The label id is used as an index into the board's labels; -1, an out-of-range id or a
        // missing board all give an empty name. Example: id 2 with three labels shows the third
        // label's name.
        val labelName = board?.labels?.getOrNull(card.boardLabelId)?.name ?: ""
        labelSegment.setRightTextColor(labelColor)
        labelSegment.setRightText(labelName)

        // Set plan
        NullSafe.resolveOrElse(card.planlet, { planlet: Planlet ->
            val dateRangeText = RelativeDateFormatter().formatDateRangeStyled(planlet.startDateTime, planlet.endDateTime, false, !planlet.isDone)
            activitySegment.setRightText(dateRangeText)
            // The left text reads as the WBS id, a closing parenthesis, then the name.
            activitySegment.setLeftText(String.format("%s) %s", planlet.wbsId, planlet.name))
            activitySegment.setLeftImageColorFilter(Planlet.getCategoryColor(planlet.category))
            activitySegment.visibility = View.VISIBLE
        }, {
            activitySegment.visibility = View.GONE
        })

        // Set time
        if (card.estimatedTime <= 0 && card.reportedTime <= 0) {
            timeSegment.visibility = View.GONE
        } else {
            val timeString = String.format("%s / %s", ViewUtils.formatDuration(card.reportedTime), ViewUtils.formatDuration(card.estimatedTime))
            timeSegment.setRightText(timeString)
            timeSegment.visibility = View.VISIBLE
        }

        // Set points estimate
        if (card.pointsEstimate >= 0) {
            pointsEstimateSegment.setRightText(Card.formatPointsEstimate(card.pointsEstimate))
            pointsEstimateSegment.visibility = View.VISIBLE
        } else {
            pointsEstimateSegment.visibility = View.GONE
        }

        // Set checklist
        checklistView.setChecklist(card.checklist, card.checklistTotal, card.checklistDone)

        // The tint is reapplied only when the label colour has changed.
        if (checklistView.tintColor != labelColor) {
            checklistView.setTintColor(labelColor)
        }

        // Label visibility is set here, after the text and colour above, from the same -1
        // sentinel.
        labelSegment.visibility = if (card.boardLabelId != -1) View.VISIBLE else View.GONE
        blockedSegment.visibility = if (card.isBlocked) View.VISIBLE else View.GONE
        blockedSegment.setRightText(card.blockedReason)
        tagsSegment.visibility = if (card.tags.isNotEmpty()) View.VISIBLE else View.GONE
        tagsSegment.setRightText("${card.tags.size}")

        // Runs last so the renderer refreshes against the fields applyData has just refilled.
        customFieldsManager.setHighlightColor(labelColor)
        customFieldsManager.refreshFields()
    }

    /**
     * The view parameter is unused; it is there so the method fits a click listener by reference.
     */
    private fun onCancelRequestClicked(view: View) {
        SyncManager.get().enqueue(CancelCardTeamRequest(cardId))
    }

    /**
     * Enables or disables editing for a read-only board. A read-only card with an empty
     * description hides that segment, since there is nothing to read or edit. The tags,
     * attachments, dependencies and request segments are not toggled here; the tags picker gets
     * the board's read-only flag directly.
     */
    private fun applyReadOnly(readOnly: Boolean, card: Card) {
        descriptionSegment.isEnabled = !readOnly

        if (readOnly && card.description.isEmpty()) {
            descriptionSegment.visibility = View.GONE
        } else {
            descriptionSegment.visibility = View.VISIBLE
        }

        checklistView.setReadOnly(readOnly)

        boardSegment.isClickable = !readOnly
        assigneeSegment.isClickable = !readOnly
        contributorsSegment.isClickable = !readOnly
        activitySegment.isClickable = !readOnly
        labelSegment.isClickable = !readOnly
        startDateSegment.isClickable = !readOnly
        dueDateSegment.isClickable = !readOnly
        timeSegment.isClickable = !readOnly
        pointsEstimateSegment.isClickable = !readOnly
        blockedSegment.isClickable = !readOnly

        customFieldsManager.setReadOnly(readOnly)
    }

    /**
     * Connects the checklist view to the parent's inline edit toolbar. Each add, check, rename,
     * remove and move enqueues its own upload and tracks an event sourced from card details;
     * reorder and drag only toggle the parent's save button.
     */
    private fun setupChecklist() {
        val trackChecklistEvent: (AnalyticsEvent) -> Unit = { event ->
            event.withSource(EventSource.CARD_DETAILS).track()
        }

        checklistView.bindToolbar(parentFragment().inlineEditToolbar, object : ChecklistView.ChecklistListener {
            override fun onItemAdded(title: String) {
                SyncManager.get().enqueue(
                    CreateChecklistItem.create(
                        cardId.toString(),
                        Checklist.ArtifactType.CARD,
                        title)
                )

                trackChecklistEvent(AnalyticsEvent.CHECKLIST_ITEM_CREATED)
            }

            override fun onItemDoneChanged(item: ChecklistItem, isChecked: Boolean) {
                SyncManager.get().enqueue(UpdateChecklistItem.create(item, UpdateChecklistItem.Property.done(isChecked)))

                // The status event records whether the item was checked.
                AnalyticsEvent.CHECKLIST_ITEM_STATUS_CHANGED.withSource(EventSource.CARD_DETAILS)
                    .withInfo(if (isChecked) "checked" else "not checked").track()
            }

            override fun onTitleChanged(item: ChecklistItem, name: String) {
                // The title property carries both the old and the new title.
                val property = UpdateChecklistItem.Property.title(item.title, name)
                SyncManager.get().enqueue(UpdateChecklistItem.create(item, property))

                trackChecklistEvent(AnalyticsEvent.CHECKLIST_ITEM_RENAMED)
            }

            override fun onItemRemoved(item: ChecklistItem) {
                SyncManager.get().enqueue(DeleteChecklistItem.create(item))

                trackChecklistEvent(AnalyticsEvent.CHECKLIST_ITEM_DELETED)
            }

            // Dragging disables the save button and a finished reorder enables it again; the order
            // itself is uploaded in onItemMoved.
            override fun onItemReordered(item: ChecklistItem, fromPos: Int, toPos: Int) {
                parentFragment().saveButton.isEnabled = true
            }

            override fun onItemMoved(item: ChecklistItem, position: Int) {
                // The order property carries the item's old order and its new position.
                val property = UpdateChecklistItem.Property.order(item.order, position)
                SyncManager.get().enqueue(UpdateChecklistItem.create(item, property))

                trackChecklistEvent(AnalyticsEvent.CHECKLIST_ITEM_MOVED)
            }

            override fun onDragStarted(item: ChecklistItem, pos: Int) {
                parentFragment().saveButton.isEnabled = false
            }
        })
    }

    /**
     * The dialog is prefilled with the current reason; its result arrives in onBlockReasonEntered.
     */
    private fun showBlockedReasonDialog() {
        card?.let { card ->
            BlockReasonDialog.newInstance(
                this,
                card.blockedReason
            ).show(parentFragmentManager, "dialog")
        }
    }

    private fun showMoveToBoardDialog() {
        // Closes the parent's inline editor before opening another picker, as every picker here
        // does.
        parentFragment().closeEditor()

        // Runs the block only when both project and card are non-null, so nothing opens before the
        // loader has supplied a project.
        NullSafe.resolve(project, card, { project: Project, card: Card ->
            MoveCardToBoardDialog.newInstance(
                parentFragment(),
                PPApplication.getApp().getString(R.string.card_details_move_to_board),
                project.id,
                card.boardId,
                false
            ).showDialog(parentFragment().parentFragmentManager)
        })
    }

    /**
     * Renamed labels need no handling here.
     */
    override fun onLabelRenamed(labelId: Long) { }

    override fun onBlockReasonEntered(isBlocked: Boolean, blockedReason: String?) {
        // A null reason from the dialog throws a NullPointerException at the non-null assertion.
        SyncManager.get().enqueue(UpdateCardBlocked.create(cardId, isBlocked, blockedReason!!))
    }

    override fun onLabelSelected(labelId: Int) {
        // Enqueues only a real change, passing both the old and the new label id.
        card?.let { card ->
            if (labelId != card.boardLabelId) {
                val update = UpdateCardProperty.Builder(cardId).setLabel(card.boardLabelId, labelId)
                SyncManager.get().enqueue(update.build())

                AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_LABEL).track()
            }
        }
    }

    private fun showActivityPicker() {
        parentFragment().closeEditor()

        card?.let { card ->
            ActivityFilterFragment.newInstance(
                this,
                card.project.id,
                card.boardId,
                card.planletId,
                false
            ).showDialog(parentFragmentManager)
        }
    }

    /**
     * Only the activity id is compared and sent; the category id is ignored.
     */
    override fun onActivityFilterSelected(activityId: Long?, categoryId: Int?) {
        this.card?.let { card ->
            if (!ViewUtils.isSameValue(card.planletId, activityId)) {
                val property = UpdateCardProperty.Builder(cardId).setPlanlet(card.planletId, activityId)
                SyncManager.get().enqueue(property.build())

                AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_ACTIVITY).track()
            }
        }
    }

    private fun showAssigneePicker(mode: AssigneePickerFragment.Mode) {
        parentFragment().closeEditor()

        // Needs both a card and an attached activity; the picker is added to the parent's fragment
        // manager on the back stack, so Back removes it.
        NullSafe.resolve(card, activity, { card: Card, _: androidx.fragment.app.FragmentActivity ->
            val fragment = AssigneePickerFragment.newInstance(card , mode, card.labelColor)

            parentFragment().parentFragmentManager
                .beginTransaction().addToBackStack(null)
                .add(R.id.fragment_content, fragment)
                .commit()
        })
    }

    /**
     * Custom fields get first chance at every code because their menu codes are hash codes of
     * field ids; codes 0 to 11 then map to the built-in actions listed by buildMenuItems, and any
     * other code is ignored.
     */
    override fun onMenuItemSelected(code: Int) {
        if (card == null) {
            return
        }

        if (customFieldsManager.openFieldById(code)) {
            return
        }

        val menuItemCode = code

        when (menuItemCode) {
            0 -> showMoveToBoardDialog()
            1 -> showAssigneePicker(AssigneePickerFragment.Mode.PRIMARY)
            2 -> checklistView.showAddItem()
            3 -> showLabelPicker()
            // The non-null assertions here rely on the early return when card is null.
            4 -> showStartDatePicker(card!!.startDate)
            5 -> showDueDatePicker(card!!.dueDate)
            6 -> showActivityPicker()
            7 -> showTimeReport()
            8 -> showPointsPicker()
            9 -> showTagsPicker()
            // Attachments need the project, so nothing happens before the loader has supplied one.
            10 -> project?.let(::pickAttachment)
            11 -> showBlockedReasonDialog()

            else -> return
        }
    }

    /**
     * No menu is offered until a card exists.
     */
    override fun createBottomSheetMenu(): BottomSheetDetailsMenu? {
        return card?.let { card ->
            BottomSheetDetailsMenu.newInstance(this, card.labelColor, buildMenuItems(card))
        }
    }

    private fun showPointsPicker() {
        parentFragment().closeEditor()

        card?.let { card ->
            PointsEstimateDialog.newInstance(this, card)
                .show(parentFragmentManager, "dialog")
        }
    }

    /**
     * An unchanged estimate is a no-op; a negative estimate means it was cleared and is tracked
     * with no info text.
     */
    override fun onPointsEstimateSelected(estimate: Float) {
        this.card?.let { card ->
            if (card.pointsEstimate == estimate) {
                return
            }

            val property = UpdateCardProperty.Builder(cardId).setPoints(card.pointsEstimate, estimate)

            SyncManager.get().enqueue(property.build())
            AnalyticsEvent.CARD_UPDATED
                .withType(EventType.CARD_POINTS)
                .withInfo(if (estimate < 0) null else estimate.toString())
                .track()
        }
    }

    /**
     * Date type 4 marks the start date and is handed back in onDateSet through the bundle; the
     * card's due date goes alongside the current value, mirrored by showDueDatePicker with the
     * start date.
     */
    private fun showStartDatePicker(currentDate: DateTime?) {
        parentFragment().closeEditor()

        card?.let { card ->
            val bundle = Bundle()
            bundle.putInt("dateType", 4)
            DatePickerDialog.newInstance(this, currentDate, null, card.dueDate, bundle)
                .show(parentFragmentManager, "dialog")
        }
    }

    private fun showDueDatePicker(currentDate: DateTime?) {
        parentFragment().closeEditor()

        card?.let { card ->
            val bundle = Bundle()
            bundle.putInt("dateType", 5)
            DatePickerDialog.newInstance(this, currentDate, card.startDate, null, bundle)
                .show(parentFragmentManager, "dialog")
        }
    }

    /**
     * Date type 4 updates the start date; any other value, including 5, is treated as the due
     * date.
     */
    override fun onDateSet(date: DateTime?, args: Bundle) {
        val card = card ?: return

        when (args.getInt("dateType")) {
            4 -> {
                val cardDate = card.startDate

                // A null date differs from a set one, so clearing a date also enqueues an update.
                if (!ViewUtils.isSameDate(cardDate, date)) {
                    val property = UpdateCardProperty.Builder(cardId).setStartDate(cardDate, date).build()

                    SyncManager.get().enqueue(property)
                    AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_START_DATE).track()
                }
            }

            else -> {
                val cardDate = card.dueDate

                if (!ViewUtils.isSameDate(cardDate, date)) {
                    val property = UpdateCardProperty.Builder(cardId).setDueDate(cardDate, date).build()

                    SyncManager.get().enqueue(property)
                    AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_DUE_DATE).track()
                }
            }
        }
    }

    private fun showLabelPicker() {
        parentFragment().closeEditor()

        // Builds the label list from the board, prepends a grey "no label" entry with id -1, then
        // marks the first entry matching the card's label as selected. Example: a card with label
        // -1 matches the prepended entry at index 0.
        NullSafe.resolve(card, board, { card: Card, board: Board ->
            val labels = PickLabelItem.FACTORY.fromBoard(board)
            val selectedLabel = card.boardLabelId

            // Add a 'no label' item
            val selectNoLabel = PickLabelItem(
                -1,
                PPApplication.getApp().getString(R.string.no_label),
                false,
                selectedLabel == -1,
                PPApplication.getAppColor(R.color.rag_gray)
            )

            labels.add(0, selectNoLabel)

            // The loop stops at the first match, so at most one item is marked by it.
            for (item in labels) {
                if (item.labelId == selectedLabel) {
                    item.isSelected = true
                    break
                }
            }
            PickLabelDialog.newInstance(this, labels, board.project.id, board.id)
                .showWithTitle(parentFragmentManager, R.string.pick_a_label)
        })
    }

    /**
     * Adds the tags picker under its class-name tag and listens to back-stack changes; once that
     * tag is no longer found, focus returns to the parent's contributors target and the listener
     * removes itself. Each call registers a new listener.
     */
    private fun showTagsPicker() {
        parentFragment().closeEditor()

        card?.let { card ->
            val fragment = PickTagsFragment.newInstance(
                card.project.id,
                cardId.toString(),
                ArtifactTag.Type.CARDS,
                ResourceUtils.getString(R.string.menu_manage_tags),
                card.labelColor,
                board?.let { it.isReadOnly } ?: false
            )

            parentFragment().parentFragmentManager.beginTransaction().addToBackStack(null)
                .add(R.id.fragment_content, fragment, PickTagsFragment::class.java.simpleName)
                .commit()

            parentFragment().parentFragmentManager.addOnBackStackChangedListener(
                object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        val tags = parentFragment().parentFragmentManager.findFragmentByTag(PickTagsFragment::class.java.simpleName)

                        // Once the tags picker is gone, return focus and stop listening
                        if (tags == null) {
                            parentFragment().contributorsFocusTarget().requestFocus()
                            parentFragment().parentFragmentManager.removeOnBackStackChangedListener(this)
                        }
                    }
                })
        }
    }

    /**
     * Builds the bottom-sheet items; each code must match a branch in onMenuItemSelected. With a
     * board the menu also offers assignee and label, and move is always highlighted; without one
     * only move (not highlighted) and the dates lead. isHilighted marks items that already hold a
     * value.
     */
    private fun buildMenuItems(card: Card): ArrayList<MenuItem> {
        val items = ArrayList<MenuItem>()

        // Primary content
        if (this.board != null) {
            items.add(MenuItem(textResId = R.string.menu_assign_member, iconResId = R.drawable.ic_user, isHilighted = card.assignee != null, code = 1))
            items.add(MenuItem(textResId = R.string.menu_add_board, iconResId = R.drawable.ic_add_board_add, isHilighted = true, code = 0))
            items.add(MenuItem(textResId = R.string.start_date, iconResId = R.drawable.ic_calendar_start_add, isHilighted = card.startDate != null, code = 4))
            items.add(MenuItem(textResId = R.string.due_date, iconResId = R.drawable.ic_calendar_due_add, isHilighted = card.dueDate != null, code = 5))
            items.add(MenuItem(textResId = R.string.menu_apply_label, iconResId = R.drawable.ic_tag, isHilighted = card.boardLabelId > -1, code = 3))
        } else {
            items.add(MenuItem(textResId = R.string.menu_add_board, iconResId = R.drawable.ic_add_board_add, isHilighted = false, code = 0))
            items.add(MenuItem(textResId = R.string.menu_start_date, iconResId = R.drawable.ic_calendar_start_add, isHilighted = card.startDate != null, code = 4))
            items.add(MenuItem(textResId = R.string.due_date, iconResId = R.drawable.ic_calendar_due_add, isHilighted = card.dueDate != null, code = 5))
        }

        items.add(MenuItem(textResId = R.string.menu_manage_checklist, iconResId = R.drawable.ic_checklist, isHilighted = card.checklist != null, code = 2))

        // Tags
        items.add(MenuItem(textResId = R.string.menu_manage_tags, iconResId = R.drawable.ic_tag_multiple, isHilighted = card.tags.isNotEmpty(), code = 9))

        // Time and activity
        project?.let { project ->
            if (project.supportsPlan()) {
                items.add(MenuItem(textResId = R.string.activity_picker_title, iconResId = R.drawable.ic_plan, isHilighted = card.planletId != null, code = 6))
            }
        }

        project?.let { project ->
            if (project.supportsTimeReporting()) {
                // Highlighted when either estimated or reported time is positive, matching when
                // the time segment is shown.
                val isVisuallyHighlighted = card.estimatedTime > 0 || card.reportedTime > 0
                items.add(MenuItem(textResId = R.string.menu_report_time, iconResId = R.drawable.ic_time_track, isHilighted = isVisuallyHighlighted, code = 7))
            }
        }

        items.add(MenuItem(textResId = R.string.menu_points_estimate, iconResId = R.drawable.ic_points_add, isHilighted = card.pointsEstimate >= 0, code = 8))

        items.add(MenuItem(textResId = R.string.add_attachments, iconResId = R.drawable.ic_attachment, isHilighted = card.attachmentCount > 0, code = 10))

        items.add(MenuItem(textResId = R.string.menu_blocked, iconResId = R.drawable.ic_block, isHilighted = card.isBlocked, code = 11))

        for (field in customFields) {
            // Custom field items use the hash of the field id as their code, which
            // onMenuItemSelected passes to the renderer first.
            items.add(MenuItem(field.label, field.fieldType.iconId, !field.getFieldValue().isEmpty, field.fieldId.hashCode()))
        }

        return items
    }

    /**
     * Assigns every lateinit view and creates the expandable content views; the casts used when
     * binding depend on the content view types set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DetailsPaneBinding.inflate(inflater, container, false)

        cardDetailsLayout = binding.detailsLayout

        descriptionSegment = binding.detailsDescription
        boardSegment = binding.detailsBoard
        assigneeSegment = binding.detailsAssignee
        contributorsSegment = binding.detailsContributors.root
        blockedSegment = binding.detailsBlocked
        checklistView = binding.detailsChecklist.root
        activitySegment = binding.detailsActivity
        pointsEstimateSegment = binding.detailsPointsEstimate
        tagsSegment = binding.detailsTags
        labelSegment = binding.detailsLabel
        attachmentsSegment = binding.detailsAttachments
        // The attachments segment gets an AttachmentsView created in code; the dependencies and
        // request segments inflate layouts.
        attachmentsSegment.expandableContentView = AttachmentsView(context)
        dependenciesSegment = binding.detailsDependencies
        dependenciesSegment.setExpandableContentView(R.layout.card_dependencies)
        startDateSegment = binding.detailsStartDate
        dueDateSegment = binding.detailsDueDate
        timeSegment = binding.detailsTime
        requestSegment = binding.detailsRequest

        requestSegment.setExpandableContentView(R.layout.card_request_access)

        return binding.root
    }

    /**
     * Saving the card lets a recreated fragment show the latest cached card, including a locally
     * updated description, before the loader emits.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("card", card)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardId = requireArguments().getLong("cardId")

        // Saved state wins over the arguments, so the card from create is used only on first
        // creation.
        card = if (savedInstanceState != null) savedInstanceState.getParcelable("card") else requireArguments().getParcelable("card")

        boardSegment.setOnClickListener { showMoveToBoardDialog() }
        assigneeSegment.setOnClickListener { showAssigneePicker(AssigneePickerFragment.Mode.PRIMARY) }
        contributorsSegment.setOnClickListener { showAssigneePicker(AssigneePickerFragment.Mode.MULTIPLE) }
        labelSegment.setOnClickListener { showLabelPicker() }
        timeSegment.setOnClickListener { showTimeReport() }
        activitySegment.setOnClickListener { showActivityPicker() }
        pointsEstimateSegment.setOnClickListener { showPointsPicker() }
        // The date listeners assert the card is non-null when clicked.
        startDateSegment.setOnClickListener { showStartDatePicker(card!!.startDate) }
        dueDateSegment.setOnClickListener {showDueDatePicker(card!!.dueDate)}
        tagsSegment.setOnClickListener { showTagsPicker() }
        blockedSegment.setOnClickListener { showBlockedReasonDialog() }

        (dependenciesSegment.expandableContentView as CardDependenciesView).setListener { dependency ->
            val source = EventSource.CARD_DETAILS
            AnalyticsEvent.CARD_OPENED.withSource(source).track()
            activity?.let { activity ->
                val intent = CardDetailsActivity.createIntent(dependency, null, false, source)
                ActivityUtils.startActivity(activity, intent)
            }
        }

        // Must be created before bindCardDetails runs, since binding refreshes the custom fields
        // through it.
        customFieldsManager = CustomFieldRenderer(customFields, parentFragmentManager, cardDetailsLayout, parentFragment().inlineEditToolbar)

        (attachmentsSegment.expandableContentView as AttachmentsView).setListener(object : AttachmentsView.AttachmentActionListener {
            override fun onAttachmentLongClicked(attachment: Attachment) {
                project?.let { project ->
                    showAttachmentOptions(project.id, attachment)
                }
            }

            override fun onAttachmentClicked(attachment: Attachment) {
                showAttachmentViewer(attachment)
            }
        })

        // The checklist is wired before the first bind, and that bind happens before observing, so
        // the argument or saved card shows at once.
        setupChecklist()
        bindCardDetails()

        // The factory ties the loader to this card id.
        val viewModel = ViewModelProvider(this, CardDetailsLoaderFactory(cardId))
            .get(CardDetailsLoader::class.java)

        // Observing on the view lifecycle stops updates when the view is destroyed; null emissions
        // are skipped.
        viewModel.observe(viewLifecycleOwner, Observer { data ->
            data?.let { applyData(it) }
        })
    }

    /**
     * An emission without a card is dropped whole, leaving the previous state in place; otherwise
     * all cached state is replaced before read-only handling and binding.
     */
    private fun applyData(data: CardDetailsLoader.CardDetailsData) {
        val card = data.card ?: return
        this.card = card
        this.project = data.project
        this.board = data.board
        this.cardDependencies = data.dependencies
        this.teamRequest = data.teamRequest

        this.customFields.clear()
        this.customFields.addAll(card.customFields)

        // A missing board counts as editable.
        val isReadOnly = board?.isReadOnly ?: false
        applyReadOnly(isReadOnly, card)
        bindCardDetails()

        // The transition is installed after the first data bind, so that bind's visibility changes
        // are not animated but later ones are.
        if (cardDetailsLayout.layoutTransition == null) {
            cardDetailsLayout.layoutTransition = LayoutTransition()
        }
    }

    /**
     * Opens the time report only when the project supports time reporting, passing card.id and the
     * card's project id.
     */
    private fun showTimeReport() {
        parentFragment().closeEditor()

        card?.let { card ->
            project?.let { project ->
                if (project.supportsTimeReporting()) {
                    ReportTimeFragment.newInstance(card.id, TimeReport.ArtifactType.CARDS, card.project.id).showReportDialog(parentFragmentManager)
                }
            }
        }
    }

    /**
     * Picked attachments are uploaded only once a project is known.
     */
    override fun onAttachmentPicked(attachment: PickAttachment) {
        project?.let { project ->
            SyncManager.get().enqueue(AddCardAttachment.create(project.id, cardId, attachment))
        }
    }

    override fun onDescriptionChanged(description: String) {
        val card = this.card ?: return

        if (!ViewUtils.isSameValue(card.description, description)) {
            val property = UpdateCardProperty.Builder(cardId).setDescription(card.description, description)
            SyncManager.get().enqueue(property.build())

            AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_DESCRIPTION).track()

            // Updating the cached description means the next comparison and the saved state both
            // use the new text.
            card.description = description
        }
    }

    /**
     * Assumes the host is a CardDetailsFragment; any other host throws ClassCastException.
     */
    private fun parentFragment() = detailsFragment as CardDetailsFragment

    companion object Factory {
        /**
         * The "cardId" and "card" keys must match those read in onViewCreated.
         */
        fun create(cardId: Long, card: Card?): CardDetailsTabFragment {
            val fragment = CardDetailsTabFragment()

            val args = Bundle()
            args.putLong("cardId", cardId)
            args.putParcelable("card", card)

            fragment.arguments = args

            return fragment
        }
    }
}
