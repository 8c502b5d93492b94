package settings

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateBoardColumn

/** Adds a column to the board; a blank name is refused. */
class ManageColumnsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val board = requireArguments().getParcelable<Board>("board")!!
        val nameEdit = EditText(requireContext()).apply { setSingleLine() }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add)
            .setView(nameEdit)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.create) { _, _ ->
                val name = nameEdit.text.toString().trim()
                if (name.isNotEmpty()) {
                    SyncManager.getInstance().upload(CreateBoardColumn(board.id, name))
                }
            }
            .create()
    }

    fun show(manager: FragmentManager) {
        show(manager, "ManageColumnsDialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(board: Board): ManageColumnsDialog {
            return ManageColumnsDialog().apply {
                arguments = Bundle().apply { putParcelable("board", board) }
            }
        }
    }
}
