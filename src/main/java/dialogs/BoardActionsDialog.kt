package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board

/**
 * Actions on an archived board. No server call for changing a board's archive state stands in the project, so it shows the board and reports its dismissal.
 */
class BoardActionsDialog : DialogFragment() {

    interface Listener {
        fun onBoardUnarchived()
        fun onDialogDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val board = requireArguments().getParcelable<Board>("board")
        return AlertDialog.Builder(requireContext())
            .setTitle(board?.name)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (targetFragment as? Listener)?.onDialogDismissed()
    }

    fun show(manager: FragmentManager) {
        show(manager, "BoardActionsDialog")
    }

    companion object {
        fun newInstance(listener: Fragment, board: Board?): BoardActionsDialog {
            return BoardActionsDialog().apply {
                setTargetFragment(listener, 0)
                arguments = Bundle().apply {
                    putParcelable("board", board)
                }
            }
        }
    }
}
