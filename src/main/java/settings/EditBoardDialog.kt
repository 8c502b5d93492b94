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
import com.telrirex.octopi.sync.uploads.UpdateBoardName

/** Renames the board; a blank name is refused. */
class EditBoardDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val board = requireArguments().getParcelable<Board>("board")!!
        val nameEdit = EditText(requireContext()).apply {
            setSingleLine()
            setText(board.name)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit)
            .setView(nameEdit)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = nameEdit.text.toString().trim()
                if (name.isNotEmpty() && name != board.name) {
                    SyncManager.getInstance().upload(UpdateBoardName(board.id, name))
                }
            }
            .create()
    }

    fun show(manager: FragmentManager) {
        show(manager, "EditBoardDialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(board: Board): EditBoardDialog {
            return EditBoardDialog().apply {
                arguments = Bundle().apply { putParcelable("board", board) }
            }
        }
    }
}
