/*
 * Shows a confirmation dialog for ending a document review with one of five actions, then queues
 * that decision as a sync upload. A caller builds the dialog with newInstance() and must then call
 * show(), which reads the action from the arguments and picks the title, message, button text and
 * layout. onViewCreated() prepares the comment field for actions that take a comment and registers
 * the confirm handler. On confirm, submitReview() logs an analytics event and adds a
 * FinishDocumentReview upload to the SyncManager, whose callback either dismisses the dialog or
 * shows an error.
 */
package com.telrirex.octopi.ui.documents.review

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.DocumentReview
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.documents.FinishDocumentReview
import dialogs.BaseDialogFragment
import dialogs.BaseDialogFragment.DialogListener as ConfirmListener
import input.KeyboardUtils

class FinishDocumentReviewDialog : BaseDialogFragment() {
    // region Companion object
    companion object Factory {
        /**
         * Bundle keys shared by newInstance(), show() and onViewCreated(); renaming one side alone
         * makes the `!!` or the cast throw when the arguments are read back.
         */
        private const val ARG_DOCUMENT_REVIEW = "DocumentReview"
        private const val ARG_ACTION = "Action"

        /**
         * Both values travel in the arguments bundle so show() and onViewCreated() can read them
         * back; show() fills the lateinit fields, and onViewCreated() fills them if still unset.
         */
        fun newInstance(documentReview: DocumentReview, action: FinishDocumentReview.Action): FinishDocumentReviewDialog =
            FinishDocumentReviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DOCUMENT_REVIEW, documentReview)
                    putSerializable(ARG_ACTION, action)
                }
            }
    }
    // endregion Companion object

    // region Fields
    private lateinit var documentReview: DocumentReview
    /**
     * Assigned together with documentReview in show() or onViewCreated(), so checking either one's
     * initialization tells whether both are set.
     */
    private lateinit var action: FinishDocumentReview.Action
    // endregion Fields

    // region Methods
    private fun submitReview(comment: String) {
        // Track the finished review
        AnalyticsEvent.DOCUMENT_REVIEW_FINISHED
            .withTypeText(action.name)
            .send()

        // May be null, in which case the upload carries a null step id.
        val currentStep = documentReview.getCurrentStep()

        // Send sync instruction
        val finishDocumentReview = FinishDocumentReview(
            documentReview.documentId,
            documentReview.id,
            action,
            comment,
            currentStep?.id
        )
        // Dismiss only once the upload succeeds; on failure the dialog stays open through
        // showError() so the user can retry.
        finishDocumentReview.setSyncListener(object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) {
                    dismiss()
                } else {
                    showError()
                }
            }
        })
        // The listener is attached before the upload is queued, so it is already in place when the
        // result comes back.
        SyncManager.getInstance().addUpload(finishDocumentReview)
    }

    fun show(manager: FragmentManager) {
        // Throws if the dialog was not built through newInstance(), since the parcelable is then
        // missing.
        documentReview = requireArguments().getParcelable(ARG_DOCUMENT_REVIEW)!!
        action = requireArguments().getSerializable(ARG_ACTION) as FinishDocumentReview.Action

        val builder = BaseDialogFragment.DialogBuilder()
        builder.setLayout(R.layout.dialog_finish_document_review) // applicable for editText
        builder.setHeader(PPApplication.getApp().getString(R.string.activity_document_review))
        // Every supported action sets a title and confirm text; only TERMINATE and SKIP replace
        // the comment layout with a plain message.
        when (action) {
            FinishDocumentReview.Action.FINISH -> {
                builder.setTitle(PPApplication.getApp().getString(R.string.back_button_finish))
                builder.setConfirmText(PPApplication.getApp().getString(R.string.document_review_finish))
            }

            FinishDocumentReview.Action.TERMINATE -> {
                // Layout 0 drops the comment layout for this action, so onViewCreated() finds no
                // comment field and the submitted comment falls back to an empty string.
                builder.setLayout(0)
                builder.setTitle(PPApplication.getApp().getString(R.string.document_review_menu_terminate_link))
                builder.setMessage(PPApplication.getApp().getString(R.string.dialog_delete_terminate_text))
                builder.setConfirmText(PPApplication.getApp().getString(R.string.document_review_menu_terminate_link))
            }

            FinishDocumentReview.Action.SKIP -> {
                builder.setLayout(0)
                builder.setTitle(PPApplication.getApp().getString(R.string.document_review_menu_skip_link))
                builder.setMessage(PPApplication.getApp().getString(R.string.dialog_delete_skip_text))
                builder.setConfirmText(PPApplication.getApp().getString(R.string.document_review_menu_skip_link))
            }

            FinishDocumentReview.Action.REJECT -> {
                builder.setTitle(PPApplication.getApp().getString(R.string.document_review_menu_reject_link))
                builder.setConfirmText(PPApplication.getApp().getString(R.string.document_review_menu_reject_link))
            }

            FinishDocumentReview.Action.APPROVE -> {
                builder.setTitle(PPApplication.getApp().getString(R.string.document_review_menu_accept_link))
                builder.setConfirmText(PPApplication.getApp().getString(R.string.document_review_menu_accept_link))
            }

            else -> {
                // Any other Action value throws here before showDialog(), so no dialog is shown
                // for it.
                throw RuntimeException("Action not supported")
            }
        }

        super.showDialog(builder, manager)
    }
    // endregion Methods

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the fields filled in
        // show() survive; onViewCreated() still re-reads the arguments when they are unset.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val valueView = view.findViewById<EditText>(R.id.document_review_comment)
        // Covers a view created without show() having run on this instance, for example when the
        // framework restores the dialog.
        if (!::action.isInitialized) {
            documentReview = requireArguments().getParcelable(ARG_DOCUMENT_REVIEW)!!
            action = requireArguments().getSerializable(ARG_ACTION) as FinishDocumentReview.Action
        }
        // Only actions that keep the comment layout touch the field; TERMINATE and SKIP fall to
        // the empty branch, because their layout has no comment field.
        when (action) {
            FinishDocumentReview.Action.FINISH,
            FinishDocumentReview.Action.REJECT,
            FinishDocumentReview.Action.APPROVE -> {
                valueView.setSelectAllOnFocus(true)
                valueView.hint = PPApplication.getApp().getString(R.string.comment_hint)
                // The keyboard is opened only when the dialog already exists.
                dialog?.let { KeyboardUtils.showKeyboard(it, valueView) }
            }

            else -> {
            }
        }

        // If the user presses the confirm button, we will try to submit it to the server
        setConfirmListener(object : ConfirmListener {
            override fun onConfirm() {
                // A missing field or null text becomes an empty string, so submitReview() always
                // gets a non-null comment.
                val value: String = valueView?.text?.toString() ?: ""
                // Strips every leading and trailing character whose code is at most a space, so "
                // ok\n" is sent as "ok".
                submitReview(value.trim { it <= ' ' })
            }
        })
    }
    // endregion Lifecycle
}
