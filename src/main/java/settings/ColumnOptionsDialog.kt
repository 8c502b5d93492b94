package settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.DeleteBoardColumn

/** The options of one board column: edit it, or delete it after a confirmation. */
class ColumnOptionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val board = requireArguments().getParcelable<Board>("board")!!
        val column = requireArguments().getParcelable<BoardColumn>("column")!!
        val items = arrayOf(getString(R.string.edit), getString(R.string.delete))
        return AlertDialog.Builder(requireContext())
            .setTitle(column.name)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> ColumnEditDialog.newInstance(board.id, column).show(parentFragmentManager)
                    else -> confirmDelete(board, column)
                }
            }
            .create()
    }

    private fun confirmDelete(board: Board, column: BoardColumn) {
        AlertDialog.Builder(requireContext())
            .setTitle(column.name)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                SyncManager.getInstance().upload(DeleteBoardColumn(board.id, column.columnId))
            }
            .show()
    }

    fun show(manager: FragmentManager, column: BoardColumn) {
        show(manager, "ColumnOptionsDialog" + column.columnId)
    }

    companion object {
        @JvmStatic
        fun newInstance(board: Board, column: BoardColumn): ColumnOptionsDialog {
            return ColumnOptionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("board", board)
                    putParcelable("column", column)
                }
            }
        }
    }
}
