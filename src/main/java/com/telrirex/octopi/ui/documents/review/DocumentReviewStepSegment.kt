/*
 * Extends an expandable text segment with a row of review step actions inserted into its header:
 * reject and approve buttons, plus a container holding a proceed-next and a skip button. Callers
 * toggle the two groups with setRejectApproveVisible and setProceedSkipVisible. Each toggle
 * recomputes whether the whole extra row is shown, so the row collapses when no group is visible.
 * Every click is forwarded to one StepActionListener set through setButtonListener; until one is
 * set, clicks are ignored.
 */
package com.telrirex.octopi.ui.documents.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment

class DocumentReviewStepSegment : ExpandableTextSegment {
    interface StepActionListener {
        fun onProceedNext()
        fun onApprove()
        fun onReject()
        fun onSkip()
    }
    private lateinit var extraStepContent: View
    private lateinit var rejectStepButton: View
    private lateinit var approveStepButton: View
    private lateinit var skipStepButton: View
    private lateinit var proceedNextStepButton: View
    private lateinit var proceedSkipButtonContainer: View
    private var buttonListener: StepActionListener? = null
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * The extra row goes in at index 1 of the header, right after its first child; addView throws
     * if the header has no children yet.
     */
    override fun initialize(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initialize(attrs, defStyleAttr, defStyleRes)
        extraStepContent = LayoutInflater.from(context).inflate(R.layout.document_review_step_extra, this, false)
        rejectStepButton = extraStepContent.findViewById(R.id.review_reject_step)
        approveStepButton = extraStepContent.findViewById(R.id.review_approve_step)
        skipStepButton = extraStepContent.findViewById(R.id.review_skip_step)
        proceedNextStepButton = extraStepContent.findViewById(R.id.review_proceed_next_step)
        // The skip button's direct parent is treated as the proceed/skip group:
        // setProceedSkipVisible toggles it as a whole and updateExtraContentVisibility checks it.
        proceedSkipButtonContainer = skipStepButton.parent as View

        findViewById<ViewGroup>(R.id.header).run {
            addView(extraStepContent, 1)
        }

        with (rejectStepButton) { setOnClickListener { onRejectClicked(it) } }
        with (approveStepButton) { setOnClickListener { onApproveClicked(it) } }
        with (skipStepButton) { setOnClickListener { onSkipClicked(it) } }
        with (proceedNextStepButton) { setOnClickListener { onProceedNextClicked(it) } }
    }

    fun setButtonListener(listener: StepActionListener) {
        this.buttonListener = listener
    }

    fun setRejectApproveVisible(show: Boolean) {
        rejectStepButton.visibility = if(show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        approveStepButton.visibility = rejectStepButton.visibility
        (approveStepButton.parent as ViewGroup).visibility = approveStepButton.visibility
        updateExtraContentVisibility()
    }

    fun setProceedSkipVisible(show: Boolean, showProceed: Boolean) {
        // Proceed and skip exclude each other: show=true, showProceed=false shows skip and leaves
        // proceed INVISIBLE, while show=false hides both and the container. INVISIBLE rather than
        // GONE keeps a hidden button's space.
        proceedNextStepButton.visibility = if(show and showProceed) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        skipStepButton.visibility = if(show and !showProceed) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        proceedSkipButtonContainer.visibility = if(show) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        updateExtraContentVisibility()
    }

    private fun updateExtraContentVisibility() {
        // Checks the proceed/skip container rather than its buttons. For example, after
        // setRejectApproveVisible(false) and setProceedSkipVisible(false, true), nothing is
        // VISIBLE and the row becomes GONE, freeing its space in the header.
        if (proceedSkipButtonContainer.visibility == VISIBLE ||
                rejectStepButton.visibility == VISIBLE ||
                approveStepButton.visibility == VISIBLE) {
            extraStepContent.visibility = VISIBLE
        } else {
            extraStepContent.visibility = GONE
        }
    }

    private fun onRejectClicked(view: View) {
        buttonListener?.onReject()
    }

    private fun onApproveClicked(view: View) {
        buttonListener?.onApprove()
    }

    private fun onSkipClicked(view: View) {
        buttonListener?.onSkip()
    }

    private fun onProceedNextClicked(view: View) {
        buttonListener?.onProceedNext()
    }
}
