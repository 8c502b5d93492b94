/*
 * Shows every Kpi.Status value in a bottom sheet list, highlights the status passed in and reports
 * the user's choice back. show stores the kpiId and the current status in the arguments. A click
 * posts both as a fragment result under tag on parentFragmentManager, where the edit fragment
 * listens, and then dismisses the sheet.
 */
package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

class WorkspaceStatusPickerFragment : BottomSheetListFragment<Kpi.Status>() {
    companion object {
        val tag: String = WorkspaceStatusPickerFragment::class.java.simpleName

        fun show(kpiId: Long, selected: Kpi.Status, fragmentManager: FragmentManager) {
            WorkspaceStatusPickerFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putLong("kpiId", kpiId)
                    putSerializable("selected", selected)
                }
                fragment.show(fragmentManager, WorkspaceStatusPickerFragment::class.java.simpleName)
            }
        }
    }

    override fun getItems(): List<Kpi.Status> {
        return Kpi.Status.values().toList()
    }

    override fun isHighlighted(item: Kpi.Status): Boolean {
        // Enum constants keep their identity through serialization, so == picks out the status
        // that was passed in.
        return item == requireArguments().getSerializable("selected")
    }

    override fun bindItem(item: Kpi.Status, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.text = item.title
    }

    override fun onItemClicked(item: Kpi.Status) {
        parentFragmentManager.setFragmentResult(
            WorkspaceStatusPickerFragment.tag,
            Bundle().apply {
                putLong("kpiId", requireArguments().getLong("kpiId"))
                putSerializable("selected", item)
            }
        )
        dismiss()
    }
}
