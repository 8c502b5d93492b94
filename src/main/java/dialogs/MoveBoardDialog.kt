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
 * Moving a board. No server call for moving a board stands in the project, so it shows the board and reports its dismissal.
 */
class MoveBoardDialog : DialogFragment() {

    interface Listener {
        fun hideLoading()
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
        (targetFragment as? Listener)?.hideLoading()
    }

    fun show(manager: FragmentManager, board: Board?) {
        show(manager, "MoveBoardDialog" + board?.id)
    }

    companion object {
        fun newInstance(listener: Fragment, board: Board?, moveCards: Boolean): MoveBoardDialog {
            return MoveBoardDialog().apply {
                setTargetFragment(listener, 0)
                arguments = Bundle().apply {
                    putParcelable("board", board)
                }
            }
        }
    }
}
