/*
 * A bottom sheet that lets the user choose whether a new entry is a risk or an issue. show stores
 * the project id and attaches the sheet. Each choice is drawn with its own label and icon, and a
 * tap opens CreateIssueDialog for that kind and closes the sheet.
 */
package app.issues

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Issue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

class IssueKindDialog : BottomSheetListFragment<Issue.Kind>() {

    companion object {

        fun show(projectId: Long, fragmentManager: FragmentManager) = IssueKindDialog().apply {
            arguments = Bundle().apply {
                putLong("projectId", projectId)
            }
        }.show(fragmentManager, IssueKindDialog::class.java.simpleName)

    }

    /**
     * The order is fixed, with risk listed first and issue second.
     */
    override fun getItems(): List<Issue.Kind> {
        val list = mutableListOf<Issue.Kind>()
        list.add(Issue.Kind.RISK)
        list.add(Issue.Kind.ISSUE)

        return list
    }

    override fun bindItem(item: Issue.Kind, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        when (item) {
            Issue.Kind.RISK -> {
                holder.name.text = getString(R.string.risk)
                holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_risk, 0, 0, 0)
            }
            Issue.Kind.ISSUE -> {
                holder.name.text = getString(R.string.issue)
                holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_group, 0, 0, 0)
            }
            else -> {}
        }
    }

    override fun onItemClicked(item: Issue.Kind) {
        // The dialog is shown on the same manager as this sheet, so it stays up after the sheet is
        // dismissed on the next line.
        CreateIssueDialog.newInstance(requireArguments().getLong("projectId"), item).showDialog(parentFragmentManager)
        dismiss()
    }
}
