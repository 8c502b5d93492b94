package com.telrirex.octopi.ui.board

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.DeleteMultipleCards

/** Asks before deleting the cards selected on the board, then deletes them in one upload. */
class PickFilesFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val projectId = requireArguments().getLong("projectId")
        val cardIds = requireArguments().getLongArray("cardIds")!!.toList()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete)
            .setMessage(R.string.delete_card_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                SyncManager.getInstance().upload(DeleteMultipleCards.create(cardIds, projectId))
            }
            .create()
    }

    fun show(manager: FragmentManager) {
        show(manager, "PickFilesFragment")
    }

    companion object {
        fun newInstance(projectId: Long, cardIds: List<Long>): PickFilesFragment {
            return PickFilesFragment().apply {
                arguments = Bundle().apply {
                    putLong("projectId", projectId)
                    putLongArray("cardIds", cardIds.toLongArray())
                }
            }
        }
    }
}
