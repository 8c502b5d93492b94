package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks whether to throw away what was entered: confirming calls the host activity's
 * [Listener.onDiscardConfirmed], cancelling its [Listener.onKeepEditing].
 */
class ConfirmDialogFragment : DialogFragment() {

    interface Listener {
        fun onDiscardConfirmed()

        fun onKeepEditing()
    }

    companion object {
        private const val TAG = "ConfirmDialogFragment"

        fun create(message: String, confirmText: String, cancelText: String, title: String? = null): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("confirmText", confirmText)
                    putString("cancelText", cancelText)
                }
            }
        }
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val listener = activity as? Listener
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("confirmText")) { _, _ -> listener?.onDiscardConfirmed() }
            .setNegativeButton(args.getString("cancelText")) { _, _ -> listener?.onKeepEditing() }
            .create()
    }
}
