/*
 * A confirmation dialog for deleting one issue or risk. create() stores the issue as a parcelable
 * argument, and showDeleteConfirmation() fills the base builder with a title, a message and a
 * delete button before showing the dialog. onViewCreated reads the issue back and observes a
 * DeleteIssueViewModel keyed by the issue id. It also registers DeleteIssueAction, which starts
 * the deletion on confirm. The dialog dismisses itself only when the observed deletion finishes
 * successfully; a null state or a finished failure shows an error instead.
 */
package com.telrirex.octopi.ui.issues.details

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.uploads.issues.DeleteIssue
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import viewmodels.DeleteIssueViewModel

class DeleteIssueDialog : BaseDialogFragment() {

    /**
     * Confirm handler that gives the view model a DeleteIssue for the issue's id, so the state
     * observed in onViewCreated reflects that deletion.
     */
    class DeleteIssueAction(private val viewModel: DeleteIssueViewModel, private val issue: Issue) : ConfirmListener() {

        override fun onConfirm() {
            viewModel.setSync(DeleteIssue(issue.id))
            // Any kind other than ISSUE is tracked as a risk deletion.
            val event = when (issue.kind) {
                Issue.Kind.ISSUE -> AnalyticsEvent.ISSUE_DELETED
                else -> AnalyticsEvent.RISK_DELETED
            }
            event.track()
        }
    }

    companion object {
        private const val KEY_ISSUE = "issue"

        fun create(issue: Issue): DeleteIssueDialog {
            val dialog = DeleteIssueDialog()

            val arguments = Bundle()
            arguments.putParcelable(KEY_ISSUE, issue)
            dialog.arguments = arguments

            return dialog
        }
    }

    fun showDeleteConfirmation(context: Context, manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder()
        builder.setTitle(context.getString(R.string.delete_issue))
        builder.setMessage(context.getString(R.string.cancel))
        builder.setPositiveButton(context.getString(R.string.delete))
        super.showDialog(builder, manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is always present when the dialog was built through create(); otherwise the
        // non-null assertion throws.
        val issue = requireArguments().getParcelable<Issue?>(KEY_ISSUE)!!
        // Keying the view model by issue id gives each issue its own instance in this dialog's
        // store.
        val viewModel = ViewModelProvider(this).get(issue.id.toString(), DeleteIssueViewModel::class.java)
        viewModel.observe(this, Observer<DeleteIssue?> { deleteIssue ->
            if (deleteIssue == null) {
                showError()
            } else {
                // States that are not yet done are ignored, so the dialog stays open while the
                // deletion runs.
                if (deleteIssue.isDone()) {
                    if (deleteIssue.isSuccess()) {
                        dismiss()
                    } else {
                        showError()
                    }
                }
            }
        })

        setConfirmListener(DeleteIssueAction(viewModel, issue))
    }
}
