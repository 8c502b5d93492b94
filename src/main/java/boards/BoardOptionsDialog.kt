package boards

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.sync.fetch.BoardDetailFetch
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager

/**
 * The board's sync option for projects whose activities hold cards: confirming fetches the board
 * again, so cards added on activities show up on it.
 */
class BoardOptionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val boardId = requireArguments().getLong("boardId")
        return AlertDialog.Builder(requireContext())
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                Thread {
                    val board = AppDatabase.get().boardDao().getBoardWithParts(boardId)
                    if (board != null) {
                        SyncManager.getInstance().fetch(BoardDetailFetch(board.project.id, boardId))
                    }
                }.start()
            }
            .create()
    }

    companion object {
        fun newInstance(boardId: Long): BoardOptionsDialog {
            return BoardOptionsDialog().apply {
                arguments = Bundle().apply { putLong("boardId", boardId) }
            }
        }
    }
}
