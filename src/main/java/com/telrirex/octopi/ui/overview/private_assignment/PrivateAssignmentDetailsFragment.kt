/*
 * Shows and edits one private assignment's details: description, due date and checklist. The
 * assignment comes from the fragment arguments or the saved state, and is then replaced by each
 * non-null value the PrivateAssignmentViewModel emits. Each edit hands an upload to SyncManager,
 * updates the local copy and, for due dates, redraws through bindAssignment. onCreateView must run
 * before onViewCreated, because it sets the lateinit views that the listeners and bindAssignment
 * use.
 */
package com.telrirex.octopi.ui.overview.private_assignment

import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventType

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.details.AbstractDescriptionTab
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import app.ui.binding.ScrollSegmentBinding

import com.telrirex.octopi.R
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.ChecklistItem
import com.telrirex.octopi.data.PrivateAssignment
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignment
import com.telrirex.octopi.sync.uploads.checklists.CreateChecklistItem
import com.telrirex.octopi.sync.uploads.checklists.DeleteChecklistItem
import com.telrirex.octopi.sync.uploads.checklists.UpdateChecklistItem
import com.telrirex.octopi.ui.cards.DatePickerDialog
import com.telrirex.octopi.uiglobal.BottomSheetDetailsMenu
import com.telrirex.octopi.uiglobal.pick_attachments.PickAttachment
import com.telrirex.octopi.uiglobal.views.ChecklistView
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment

import utils.ResourceUtils

import org.joda.time.DateTime

import viewmodel.PrivateAssignmentViewModel
import viewmodel.PrivateAssignmentViewModelFactory

class PrivateAssignmentDetailsFragment : AbstractDescriptionTab(),
	BottomSheetDetailsMenu.MenuItemSelectionListener,
	DatePickerDialog.DateSelectedCallback {

	/**
	 * Stays null when the fragment was made with createForId, until the ViewModel emits. Until
	 * then every handler that needs it returns early.
	 */
	private var assignment: PrivateAssignment? = null
	/**
	 * Read from the arguments in onViewCreated. Checklist item creation uses it, so it works even
	 * before the assignment has loaded.
	 */
	private var assignmentId: Long = 0
	private lateinit var dueDateSegment: TextSegment
	private lateinit var checklistView: ChecklistView

	/**
	 * Copies the current assignment into the views. It can be called again at any time, and does
	 * nothing while the assignment is null.
	 */
	private fun bindAssignment() {
		val assignment = this.assignment ?: return

		detailsFragment.inlineEditToolbar.updateText(descriptionEditText, assignment.description)

		val dueDate = assignment.dueDate
		val hasDueDate = dueDate != null
		// The due date shows in the alert colour when isOverdue is true, and in gray otherwise.
		dueDateSegment.setRightTextColor(
			ResourceUtils.getColor(
				if (assignment.isOverdue) R.color.text_alert else R.color.text_gray
			)
		)
		// The "disabled" text is still set when there is no due date, but the next line hides the
		// segment anyway.
		dueDateSegment.setRightText(
			if (hasDueDate) RelativeDateFormatter().formatDate(assignment.dueDate)
			else ResourceUtils.getString(R.string.due_date_disabled)
		)
		dueDateSegment.setVisibility(if (hasDueDate) View.VISIBLE else View.GONE)

		checklistView.setChecklist(
			assignment.checklist,
			assignment.checklistTotal,
			assignment.checklistDone
		)
		checklistView.setTintColor(ResourceUtils.getColor(R.color.azure_500))
	}

	/**
	 * Turns each checklist edit from the view into its own upload. Only drag start and reorder
	 * touch the UI, to switch the pull-to-refresh gesture off for the length of a drag and back
	 * on.
	 */
	private fun setUpChecklist() {
		checklistView.bindToolbar(
			detailsFragment.inlineEditToolbar,
			object : ChecklistView.ChecklistListener {
				override fun onDragStarted(item: ChecklistItem, pos: Int) {
					detailsFragment.swipeRefreshLayout.isEnabled = false
				}

				override fun onItemReordered(item: ChecklistItem, fromPos: Int, toPos: Int) {
					detailsFragment.swipeRefreshLayout.isEnabled = true
				}

				override fun onItemRemoved(item: ChecklistItem) {
					SyncManager.getInstance()
						.addUpload(DeleteChecklistItem.create(item))
				}

				override fun onTitleChanged(item: ChecklistItem, name: String) {
					val property = UpdateChecklistItem.Property.title(item.title, name)
					SyncManager.getInstance()
						.addUpload(UpdateChecklistItem.create(item, property))
				}

				// The new item is tied to the assignment by id and the PRIVATE artifact type
				// rather than by the assignment object.
				override fun onItemAdded(title: String) {
					SyncManager.getInstance().addUpload(
						CreateChecklistItem.create(
							assignmentId.toString(),
							Checklist.ArtifactType.PRIVATE,
							title
						)
					)
				}

				override fun onItemDoneChanged(item: ChecklistItem, isChecked: Boolean) {
					SyncManager.getInstance().addUpload(
						UpdateChecklistItem.create(
							item,
							UpdateChecklistItem.Property.done(isChecked)
						)
					)
				}

				// The upload carries both the item's old order and the new position.
				override fun onItemMoved(item: ChecklistItem, position: Int) {
					val property =
						UpdateChecklistItem.Property.order(item.order, position)
					SyncManager.getInstance()
						.addUpload(UpdateChecklistItem.create(item, property))
				}
			})
	}

	/**
	 * Opens the picker on the current due date, or on null if there is none. The chosen value
	 * comes back through onDateSet, because this fragment is the callback.
	 */
	private fun showDueDatePicker() {
		val assignment = this.assignment ?: return
		DatePickerDialog.newInstance(this, assignment.dueDate, null, null, null)
			.show(parentFragmentManager, "dialog")
	}

	/**
	 * Returns null until the assignment has loaded. Each item's flag is true when that field is
	 * already set, for example a due date that is present.
	 */
	override fun createBottomSheetMenu(): BottomSheetDetailsMenu? {
		val assignment = this.assignment ?: return null

		val items = ArrayList<BottomSheetDetailsMenu.MenuItem>()
		items.add(
			BottomSheetDetailsMenu.MenuItem(
				R.string.due_date,
				R.drawable.ic_clock_white,
				assignment.dueDate != null,
				MENU_ITEM_DUE_DATE
			)
		)
		items.add(
			BottomSheetDetailsMenu.MenuItem(
				R.string.checklist,
				R.drawable.ic_check,
				assignment.checklist != null,
				MENU_ITEM_CHECKLIST
			)
		)
		return BottomSheetDetailsMenu.newInstance(
			this,
			ResourceUtils.getColor(R.color.azure_500),
			items
		)
	}

	/**
	 * Ids not listed in the companion are ignored.
	 */
	override fun onMenuItemSelected(menuItem: Int) {
		when (menuItem) {
			MENU_ITEM_DUE_DATE -> showDueDatePicker()
			MENU_ITEM_CHECKLIST -> checklistView.showAddItem()
		}
	}

	/**
	 * Does nothing when the text is the same per isSameText. The local description is overwritten
	 * only after the upload has been built with the old and new values. No rebind follows, since
	 * the edit text already shows the new text.
	 */
	override fun onDescriptionChanged(description: String) {
		val assignment = this.assignment ?: return
		if (!ViewUtils.isSameText(assignment.description, description)) {
			val properties = arrayOf(
				UpdatePrivateAssignment.Property(
					UpdatePrivateAssignment.PropertyType.DESCRIPTION,
					assignment.description, description
				)
			)
			SyncManager.getInstance()
				.addUpload(UpdatePrivateAssignment.newInstance(assignment, *properties))
			assignment.description = description
			AnalyticsEvent.PRIVATE_TASK_UPDATED
				.withType(EventType.PRIVATE_TASK_DESCRIPTION)
				.withSource(EventSource.PRIVATE_TASK_DETAILS).track()
		}
	}

	override fun onAttachmentPicked(attachment: PickAttachment) {
	}

	/**
	 * Stores the segment views for later use. dueDateSegment and checklistView are lateinit, so
	 * any use before this runs throws.
	 */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = ScrollSegmentBinding.inflate(inflater, container, false)

		val descriptionSegment: ExpandableTextSegment = binding.detailsDescription
		this.descriptionSegment = descriptionSegment
		dueDateSegment = binding.detailsDueDate
		checklistView = binding.detailsChecklist.root

		return binding.root
	}

	/**
	 * A null date is passed through as a cleared due date. The rebind then hides the due date
	 * segment and resets its colour.
	 */
	override fun onDateSet(date: DateTime?, callbackData: Bundle?) {
		val assignment = this.assignment ?: return

		val currentDueDate = assignment.dueDate
		if (!ViewUtils.isSameDate(currentDueDate, date)) {
			val properties = arrayOf(
				UpdatePrivateAssignment.Property(
					UpdatePrivateAssignment.PropertyType.DUE_DATE,
					currentDueDate,
					date
				)
			)
			SyncManager.getInstance()
				.addUpload(UpdatePrivateAssignment.newInstance(assignment, *properties))
			assignment.dueDate = date
			bindAssignment()
			AnalyticsEvent.PRIVATE_TASK_UPDATED
				.withType(EventType.PRIVATE_TASK_DUE_DATE)
				.withSource(EventSource.PRIVATE_TASK_DETAILS).track()
		}
	}

	/**
	 * Saves the local copy, edits included. onViewCreated prefers it over the possibly older copy
	 * in the arguments.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelable(KEY_PRIVATE_ASSIGNMENT, assignment)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val arguments = requireArguments()
		assignmentId = arguments.getLong(KEY_PRIVATE_ASSIGNMENT_ID)
		// A saved state wins over the arguments. With createForId neither holds an assignment, so
		// this stays null until the ViewModel emits.
		assignment = if (savedInstanceState != null) {
			savedInstanceState.getParcelable(KEY_PRIVATE_ASSIGNMENT)
		} else {
			arguments.getParcelable(KEY_PRIVATE_ASSIGNMENT)
		}

		dueDateSegment.setOnClickListener { v -> showDueDatePicker() }
		setUpChecklist()
		bindAssignment()

		// The observer is tied to the view lifecycle, so it stops with the view. Null emissions
		// are skipped and leave the last assignment on screen.
		ViewModelProvider(
			this,
			PrivateAssignmentViewModelFactory(assignmentId)
		).get(PrivateAssignmentViewModel::class.java)
			.observe(
				viewLifecycleOwner,
				Observer { privateAssignment ->
					if (privateAssignment != null) {
						assignment = privateAssignment
						bindAssignment()
					}
				})
	}

	companion object Factory {
		private const val KEY_PRIVATE_ASSIGNMENT_ID = "privateAssignmentId"
		private const val KEY_PRIVATE_ASSIGNMENT = "privateAssignment"

		private const val MENU_ITEM_DUE_DATE = 0
		private const val MENU_ITEM_CHECKLIST = 1

		fun createForId(privateAssignmentId: Long): PrivateAssignmentDetailsFragment {
			val fragment = PrivateAssignmentDetailsFragment()
			val args = Bundle()
			args.putLong(KEY_PRIVATE_ASSIGNMENT_ID, privateAssignmentId)
			fragment.setArguments(args)
			return fragment
		}

		/**
		 * Stores both the assignment and its id, so the views can bind at once without waiting for
		 * the ViewModel.
		 */
		fun createFor(privateAssignment: PrivateAssignment): PrivateAssignmentDetailsFragment {
			val fragment = PrivateAssignmentDetailsFragment()
			val args = Bundle()
			args.putParcelable(KEY_PRIVATE_ASSIGNMENT, privateAssignment)
			args.putLong(KEY_PRIVATE_ASSIGNMENT_ID, privateAssignment.id)
			fragment.setArguments(args)
			return fragment
		}
	}
}
