/*
 * A dialog that asks for a short name and files it as a new issue or risk in a project.
 * newInstance stores the project id and kind in the arguments, and showDialog reads the kind to
 * choose the title before passing a builder to the base class. onViewCreated then binds the
 * search_field layout and allows the add button only while the text is not blank. It routes
 * confirmation to SubmitTask, which posts a CreateIssue upload to CreateIssueViewModel, whose
 * state decides whether the dialog closes.
 */
package app.issues

import app.ui.binding.SearchFieldBinding
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.sync.uploads.issues.CreateIssue
import input.showKeyboard
import utils.addTextChangedListener
import android.os.Bundle
import android.view.View

class CreateIssueDialog : BaseDialogFragment() {

    companion object {

        // The project id is stored under the "field" key
        fun newInstance(projectId: Long, kind: Issue.Kind) = CreateIssueDialog().apply {
            arguments = Bundle().apply {
                putLong("field", projectId)
                putSerializable("kind", kind)
            }
        }

    }

    fun showDialog(manager: FragmentManager) {
        val builder = DialogBuilder()
        // The kind comes from the arguments, so this only works on an instance built by
        // newInstance, since requireArguments throws when there are no arguments.
        val kind = requireArguments().getSerializable("kind")

        builder.apply {
            setLayout(R.layout.search_field)
            // Any kind other than ISSUE, null included, gets the risk title.
            title = PPApplication.getApp().getString(if(kind == Issue.Kind.ISSUE) R.string.issue else R.string.risk)
            setPositiveButton(R.string.add)
            setNegativeButton(R.string.cancel)
        }
        super.showBuilder(builder, manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SearchFieldBinding.bind(contentView)

        val projectId = requireArguments().getLong("field")
        val kind = requireArguments().getSerializable("kind") as Issue.Kind

        // The field starts empty, so the button starts disabled, and the listener below keeps it
        // in step with the text.
        setPositiveButtonEnabled(false)

        binding.searchInput.addTextChangedListener { text -> setPositiveButtonEnabled(!text.isBlank()) }

        dialog?.let { it.showKeyboard(binding.searchInput) }

        val viewModel = ViewModelProvider(this).get(CreateIssueViewModel::class.java)
        // A null state or a finished but failed upload keeps the dialog open via showError; it
        // only closes when the upload is done and succeeded. States still in progress are ignored.
        viewModel.observe(this, Observer {
            if (it == null) {
                showError()
                return@Observer
            }

            if (it.isDone && it.isSuccess) {
                dismiss()
            } else if (it.isDone) {
                showError()
            }
        })

        // The task captures the binding, so the name is read at the moment of confirmation, not
        // now.
        setConfirmListener(SubmitTask(viewModel, projectId, kind, binding))
    }

    private class SubmitTask(
            private val viewModel: CreateIssueViewModel,
            private val projectId: Long,
            private val kind: Issue.Kind,
            private val binding: SearchFieldBinding
    ) : ConfirmListener() {

        override fun onConfirm() {
            // Surrounding spaces are trimmed, so "  Leak  " is uploaded as "Leak".
            viewModel.setSync(CreateIssue(projectId, kind, binding.searchInput.text.trim().toString()))
        }
    }

}
