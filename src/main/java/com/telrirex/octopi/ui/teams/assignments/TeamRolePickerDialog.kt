/*
 * Shows a bottom-sheet list for choosing how one team's assignments are grouped. show() stores the
 * team id in the fragment arguments. Every TeamAssignmentsGroupBy value becomes a row, and the row
 * matching the saved preference for that team is highlighted. A click saves the choice, posts a
 * fragment result under TAG and closes the sheet.
 */
package com.telrirex.octopi.ui.teams.assignments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.TeamAssignmentsGroupBy
import com.telrirex.octopi.uiglobal.BottomSheetListFragment
import utils.ResourceUtils

class TeamRolePickerDialog: BottomSheetListFragment<TeamAssignmentsGroupBy>() {

    companion object {
        val TAG: String = TeamRolePickerDialog::class.java.simpleName

        fun show(fragmentManager: FragmentManager, teamId: Long) {
            TeamRolePickerDialog().apply {
                arguments = Bundle().apply {
                    putLong("teamId", teamId)
                }
            }.show(fragmentManager, TAG)
        }
    }

    override val title: String
        get() = ResourceUtils.getString(R.string.GroupBy)

    override fun getItems(): List<TeamAssignmentsGroupBy> = TeamAssignmentsGroupBy.values().toList()

    override fun isHighlighted(item: TeamAssignmentsGroupBy): Boolean {
        // The team id comes only from the arguments, so the dialog must be created through show().
        val teamId = requireArguments().getLong("teamId")

        return item == AppPreferences.requireInstance().getTeamAssignmentsGroupBy(teamId)
    }

    override fun bindItem(
        item: TeamAssignmentsGroupBy,
        holder: BottomSheetListFragment<TeamAssignmentsGroupBy>.BottomSheetListAdapter.BottomSheetViewHolder
    ) {
        holder.name.setText(item.getLabel())
    }

    override fun onItemClicked(item: TeamAssignmentsGroupBy) {
        val teamId = requireArguments().getLong("teamId")
        AppPreferences.requireInstance().setTeamAssignmentsGroupBy(teamId, item)

        // The result bundle is empty, so the new choice exists only in AppPreferences, where it
        // was saved just before.
        parentFragmentManager.setFragmentResult(TAG, Bundle())

        dismiss()
    }
}
