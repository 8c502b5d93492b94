/*
 * Shows one document review in a details tab, either as a single-stage summary (finished count,
 * due date, status and a finish button) or as five stacked step segments with per-step approve,
 * reject, proceed and skip buttons. The review id comes from saved state or arguments.
 * onViewCreated builds the five step adapters and segments as parallel lists and then observes a
 * view model. Each DocumentReview it delivers goes through bindReview, which fills the adapters
 * and picks staged or summary binding by whether the review has steps. Proceed uploads a
 * FinishDocumentReview through SyncManager behind a progress dialog, and the other actions open
 * FinishDocumentReviewDialog.
 */
package com.telrirex.octopi.ui.documents.review

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customfield.dialog.InlineToolbarMovementMethod
import app.details.AbstractDetailsTab
import uitools.ProgressDialogFragment
import app.member.MemberDetailsFragment
import app.review.DocumentReviewViewModel
import app.review.ParticipantStatus
import app.review.ReviewParticipantsAdapter
import app.review.ReviewViewModelFactory
import app.support.RelativeDateFormatter
import app.ui.binding.DocumentReviewBinding
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.DocumentReview
import com.telrirex.octopi.data.DocumentReviewParticipant
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.FinishDocumentReview
import com.telrirex.octopi.ui.documents.DocumentDetailsFragment
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment
import org.joda.time.DateTime
import java.util.Locale

class DocumentReviewFragment : AbstractDetailsTab() {

	companion object {
		/**
		 * Uses the document details factory to attach the document id, then adds reviewId to that
		 * same arguments bundle under the key onCreate reads.
		 */
		fun create(documentId: Long, reviewId: Long): DocumentReviewFragment {
			val fragment = DocumentDetailsFragment.Factory.attachArguments(DocumentReviewFragment(), documentId) as DocumentReviewFragment
			fragment.arguments?.putLong("reviewId", reviewId)
			return fragment
		}
	}

	/**
	 * Saved under the same "reviewId" key as the arguments, so a restored value wins over the one
	 * passed to create.
	 */
	private var reviewId: Long = 0
	/**
	 * Latest review from the view model; stays null until the first bind, and the click handlers
	 * do nothing while it is null.
	 */
	private var review: DocumentReview? = null

	private lateinit var viewModel: DocumentReviewViewModel
	private lateinit var participantsAdapter: ReviewParticipantsAdapter
	private lateinit var binding: DocumentReviewBinding
	/**
	 * Entry i serves review.steps[i] and stepSegments[i]; five entries are rebuilt each time the
	 * view is created.
	 */
	private val stepAdapters = ArrayList<ReviewParticipantsAdapter>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Saved state comes first so an id switched through loadReview survives recreation instead
		// of reverting to the argument.
		reviewId = savedInstanceState?.getLong("reviewId") ?: requireArguments().getLong("reviewId")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DocumentReviewBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putLong("reviewId", reviewId)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.expandableSegment.setExpandableContentView(R.layout.base_edit_text_with_scrollbar)
		val editText = binding.expandableSegment.getExpandableContentView() as EditText
		// The message is shown read-only: not focusable, but links stay detectable and clickable
		// through the movement method.
		editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
		editText.movementMethod = InlineToolbarMovementMethod(null)
		editText.linksClickable = true
		editText.autoLinkMask = Linkify.ALL
		editText.isFocusable = false
		binding.segment2.setOnClickListener {
			review?.let { MemberDetailsFragment.newInstance(it.initiator.id).showIn(parentFragmentManager) }
		}

		participantsAdapter = createAdapterView(binding.expandableSegment2, true)
		// The fragment instance can outlive its view, so clearing stops a recreated view from
		// appending five more adapters and shifting the indices.
		stepAdapters.clear()
		stepAdapters.add(createAdapterView(binding.reviewStep1, false))
		stepAdapters.add(createAdapterView(binding.reviewStep2, false))
		stepAdapters.add(createAdapterView(binding.reviewStep3, false))
		stepAdapters.add(createAdapterView(binding.reviewStep4, false))
		stepAdapters.add(createAdapterView(binding.reviewStep5, false))

		stepSegments.clear()
		stepSegments.add(binding.reviewStep1)
		stepSegments.add(binding.reviewStep2)
		stepSegments.add(binding.reviewStep3)
		stepSegments.add(binding.reviewStep4)
		stepSegments.add(binding.reviewStep5)

		setupStepButtons(binding.reviewStep1)
		setupStepButtons(binding.reviewStep2)
		setupStepButtons(binding.reviewStep3)
		setupStepButtons(binding.reviewStep4)
		setupStepButtons(binding.reviewStep5)

		// The factory passes reviewId to the view model, and the provider scopes the view model to
		// this fragment.
		viewModel = ViewModelProvider(
			this,
			ReviewViewModelFactory(reviewId)
		).get(DocumentReviewViewModel::class.java)
		// The observer is tied to the view lifecycle, so binds stop when the view is destroyed;
		// null values are ignored.
		viewModel.observe(viewLifecycleOwner, Observer { it?.let { bindReview(it) } })

	}

	/**
	 * Needs onViewCreated to have run first because viewModel is lateinit; updating reviewId keeps
	 * the saved state in step with what is shown.
	 */
	fun loadReview(reviewId: Long) {
		this.reviewId = reviewId
		viewModel.load(reviewId)
	}

	private fun createAdapterView(expandableSegment: ExpandableTextSegment, withCheckMark: Boolean): ReviewParticipantsAdapter {
		val adapter = ReviewParticipantsAdapter(withCheckMark)
		val view = RecyclerView(requireContext())
		view.adapter = adapter
		view.layoutManager = LinearLayoutManager(context)
		// Nested scrolling is off so the list scrolls with the surrounding details pane rather
		// than on its own.
		view.isNestedScrollingEnabled = false
		expandableSegment.setExpandableContentView(view)
		return adapter
	}

	private fun bindReview(review: DocumentReview) {
		this.review = review

		// Copied into a list of Any because the adapters take participants mixed with
		// ParticipantStatus markers.
		participantsAdapter.setItems(ArrayList<Any>(review.participants))
		participantsAdapter.applyFilters(true)

		for (index in review.steps.indices) {
			val step = review.steps[index]
			var hasPending = false
			var hasApproved = false
			var hasRejected = false
			for (participant in step.participants) {
				// The checks run in the order approved, rejected, pending, so each participant
				// sets at most one flag.
				if (participant.isApproved()) hasApproved = true
				else if (participant.isRejected()) hasRejected = true
				else if (participant.isPending()) hasPending = true
			}
			// The participants are followed by one marker per status present, in the fixed order
			// PENDING, APPROVED, REJECTED. For example, one approved and two pending participants
			// give three participants, then PENDING, then APPROVED.
			val finishedParticipants = ArrayList<Any>(step.participants)
			if (hasPending) finishedParticipants += ParticipantStatus.PENDING
			if (hasApproved) finishedParticipants += ParticipantStatus.APPROVED
			if (hasRejected) finishedParticipants += ParticipantStatus.REJECTED

			stepAdapters[index].setItems(finishedParticipants)
			stepAdapters[index].applyFilters(true)
		}
		bindDetails(review)
	}

	private fun bindDetails(review: DocumentReview) {
		binding.layout.setVisibility(View.VISIBLE)

		val hasSteps = review.steps.size > 0
		binding.layout2.setVisibility(if (hasSteps) View.VISIBLE else View.GONE)
		// For staged reviews the FAB stays hidden; bindSummary may show it again for single
		// reviews.
		detailsFragment.fab.setVisibility(if (hasSteps) View.GONE else View.VISIBLE)
		binding.segment1.setVisibility(if (hasSteps) View.GONE else View.VISIBLE)
		binding.expandableSegment2.setVisibility(if (hasSteps) View.GONE else View.VISIBLE)

		if (hasSteps) {
			bindStagedSteps(review)
		} else {
			// Summary bindings for single review
			bindSummary(review)
		}

		// The message appears only when it is non-empty and the current user is a participant or
		// the initiator.
		val showMessage = !TextUtils.isEmpty(review.message) &&
			(review.isUserParticipant || review.initiator.id == AppPreferences.requireInstance().currentUserId)
		binding.expandableSegment.setVisibility(if (showMessage) View.VISIBLE else View.GONE)
		(binding.expandableSegment.getExpandableContentView() as EditText).setText(review.message)
		binding.segment2.setRightText(review.initiator.name)
	}

	private fun bindSummary(review: DocumentReview) {
		var countFinished = 0
		for (participant in review.participants)
			if (participant.isFinished())
				++countFinished
		// For example, two finished out of five participants gives "2/5"; Locale.US keeps the
		// digits fixed whatever the device locale.
		val participantsFinished = String.format(Locale.US, "%s/%s", countFinished, review.participants.size)
		binding.expandableSegment2.setRightText(participantsFinished)

		// dueTime is multiplied by 1000 to get milliseconds. A past due time is coloured flamingo
		// and a future one mantis.
		val dueTime = DateTime(review.dueTime * 1000)
		val dueTextColor: Int
		if (dueTime.isBeforeNow) dueTextColor = PPApplication.getAppColor(R.color.flamingo) else dueTextColor = PPApplication.getAppColor(
			R.color.mantis)

		binding.segment1.setVisibility(View.VISIBLE)
		binding.segment1.setRightText(RelativeDateFormatter().formatDate(dueTime))
		binding.segment1.setRightTextColor(dueTextColor)
		// The finish FAB shows only while the review is open, the user takes part in it and the
		// user has not yet finished.
		detailsFragment.fab.setVisibility(if (review.finished || !review.isUserParticipant || review.finishedByUser) View.GONE else View.VISIBLE)

		var status = getString(R.string.plan_tool_focus_tab)
		if (review.finished) {
			status = getString(R.string.generic_completed)
			// Reads participantsAdapter, which bindReview filled just before. A finished review
			// with any unfinished participant counts as terminated, not completed.
			for (entry in participantsAdapter.getAllItems()) {
				if (entry is DocumentReviewParticipant && !entry.isFinished()) {
					status = getString(R.string.review_terminated)
					break
				}
			}
		}
		binding.segment3.setRightText(status)
	}

	/**
	 * Only the current step gets a due line and action buttons. Approve and reject show for a
	 * participant who has not yet acted. Proceed and skip show for the initiator, with proceed
	 * allowed only once the step is finished and nobody rejected. Other steps are reset because
	 * segments are reused on every bind.
	 */
	private fun bindStagedSteps(review: DocumentReview) {
		val currentUserId = AppPreferences.requireInstance().currentUserId
		val steps = review.steps
		val count = steps.size
		for (index in steps.indices) {
			val step = steps[index]
			val itemView = stepSegments[index]
			itemView.setLeftText(step.name)

			itemView.setRightSecondaryImageResource(step.getStatusIconId())
			itemView.setRightSecondaryImageColorFilter(PPApplication.getAppColor(if (step.hasParticipantRejected()) R.color.flamingo else R.color.black))

			if (step.isCurrent) {
				val dueDate = DateTime(step.dueDate.time)
				val dueDateColor = if (dueDate.isBeforeNow) PPApplication.getAppColor(
					R.color.flamingo) else PPApplication.getAppColor(R.color.mantis)
				itemView.setLeftSecondLineText(getString(R.string.document_review_step_due_format, RelativeDateFormatter().formatDate(dueDate)))
				itemView.setLeftSecondLineTextColor(dueDateColor)
				itemView.setLeftTextColor(PPApplication.getAppColor(R.color.venice_blue))
				itemView.setRejectApproveVisible(!step.isFinished && step.isParticipant(currentUserId) && !step.isFinishedByUser(currentUserId))

				val isInitiator = review.initiator.id == currentUserId
				val canProceed = step.isFinished && !step.hasParticipantRejected()
				itemView.setProceedSkipVisible(isInitiator, canProceed)
			} else {
				itemView.setLeftTextColor(PPApplication.getAppColor(R.color.venice_blue))
				itemView.setLeftSecondLineText(null)
				itemView.setRejectApproveVisible(false)
				itemView.setProceedSkipVisible(false, false)
			}
		}

		// Steps 1 and 2 stay visible whenever steps exist. With three steps, for example, only
		// segments 4 and 5 are hidden.
		binding.reviewStep3.setVisibility(if (count > 2) View.VISIBLE else View.GONE)
		binding.reviewStep4.setVisibility(if (count > 3) View.VISIBLE else View.GONE)
		binding.reviewStep5.setVisibility(if (count > 4) View.VISIBLE else View.GONE)

		var status = getString(R.string.plan_tool_focus_tab)
		if (review.finished) {
			// count is at least 1 here, since this runs only when steps exist. A finished review
			// whose last step is still pending is shown as terminated.
			status = getString(if (steps[count - 1].isPending) R.string.review_terminated else R.string.generic_completed)
		}
		binding.segment3.setRightText(status)

	}

	/**
	 * Every segment gets the same listener. The actions apply to the review and, for proceed, to
	 * its current step, not to the segment that was clicked.
	 */
	private fun setupStepButtons(stepView: DocumentReviewStepSegment) {
		stepView.setButtonListener(object : DocumentReviewStepSegment.StepActionListener {
			override fun onSkip() {
				showActionDialog(FinishDocumentReview.Action.SKIP)
			}

			override fun onReject() {
				showActionDialog(FinishDocumentReview.Action.REJECT)
			}

			override fun onApprove() {
				showActionDialog(FinishDocumentReview.Action.APPROVE)
			}

			override fun onProceedNext() {
				// The fourth argument stays null for proceed, and the current step's id is sent
				// when one exists.
				val r = review ?: return
				val currentStep = r.getCurrentStep()
				val upload = FinishDocumentReview(r.documentId, reviewId, FinishDocumentReview.Action.PROCEED, null, currentStep?.id)
				upload.setSyncListener(object : SyncListener.SyncListener2() {
					override fun onUploadDone(syncUpload: SyncUpload) {
						// The tag is the upload's class simple name, which matches the tag used
						// when showing the dialog below, so the lookup finds it.
						val fragment = parentFragmentManager.findFragmentByTag(upload.javaClass.simpleName) as ProgressDialogFragment?
						fragment?.dismiss()
					}
				})
				// The dialog is shown before the upload starts and cannot be cancelled, so the
				// user waits until onUploadDone dismisses it.
				val fragment = ProgressDialogFragment.newInstance(PPApplication.getApp().getString(R.string.progress_dialog_default_title))
				fragment.show(parentFragmentManager, FinishDocumentReview::class.java.simpleName)
				fragment.isCancelable = false
				SyncManager.getInstance().upload(upload)
			}
		})
	}

	private fun showActionDialog(action: FinishDocumentReview.Action) {
		// Does nothing until a review has been bound.
		val r = review ?: return
		FinishDocumentReviewDialog.newInstance(r, action).show(parentFragmentManager)
	}

	/**
	 * Called when the FAB is clicked; asks to finish the review.
	 */
	override fun showBottomSheetMenu() {
		showActionDialog(FinishDocumentReview.Action.FINISH)
	}

	/**
	 * Parallel to stepAdapters. Although declared last, it is initialised at construction, before
	 * onViewCreated fills it.
	 */
	private val stepSegments = ArrayList<DocumentReviewStepSegment>()
}
