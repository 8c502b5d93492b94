/*
 * Offers a KPI's single-select options in a bottom sheet and returns the picked one to the edit
 * fragment. show puts the kpiId, the current option (which may be null) and the options list into
 * the arguments. A click posts the kpiId and the clicked option as a fragment result under tag on
 * parentFragmentManager, and then dismisses the sheet.
 */
package com.telrirex.octopi.ui.workspaces.details

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.data.KpiOption
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

class WorkspaceStatusSingleSelectFragment : BottomSheetListFragment<KpiOption>() {
    companion object {
        val tag: String = WorkspaceStatusSingleSelectFragment::class.java.simpleName

        fun show(
            kpiId: Long, selected: KpiOption?, options: List<KpiOption>?, fragmentManager: FragmentManager
        ) {
            WorkspaceStatusSingleSelectFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putLong("kpiId", kpiId)
                    putParcelable("selected", selected)
                    // A null options list leaves the key out, so getItems falls back to an empty
                    // list and the sheet shows no items.
                    options?.toMutableList()?.let {
                        putParcelableArrayList("options", ArrayList(it))
                    }
                }
                fragment.show(fragmentManager, WorkspaceStatusSingleSelectFragment::class.java.simpleName)
            }
        }
    }

    override fun getItems(): List<KpiOption> {
        return requireArguments().getParcelableArrayList<KpiOption>("options")?.toList()
            ?: mutableListOf()
    }

    override fun isHighlighted(item: KpiOption): Boolean {
        // Highlighting relies on KpiOption's equals, and a null selection highlights no item.
        return item == requireArguments().getParcelable<KpiOption>("selected")
    }

    override fun bindItem(item: KpiOption, holder: BottomSheetListAdapter.BottomSheetViewHolder) {
        holder.name.text = item.title
    }

    override fun onItemClicked(item: KpiOption) {
        parentFragmentManager.setFragmentResult(
            WorkspaceStatusSingleSelectFragment.tag,
            Bundle().apply {
                putLong("kpiId", requireArguments().getLong("kpiId"))
                putParcelable("selected", item)
            }
        )
        dismiss()
    }
}
