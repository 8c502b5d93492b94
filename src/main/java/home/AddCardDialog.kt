package home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.board.CreateCardActivity
import privatetasks.PrivateTaskDialog

/**
 * Asks whether to add a card (the new-card screen, which picks the board) or a private task.
 */
class AddCardDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val choices = arrayOf(getString(R.string.card), getString(R.string.private_assignment))
        return AlertDialog.Builder(requireContext())
            .setItems(choices) { _, which ->
                if (which == 0) {
                    startActivity(CreateCardActivity.createIntent(null, null, null, null, null))
                } else {
                    PrivateTaskDialog.newInstance("").show(parentFragmentManager)
                }
            }
            .create()
    }

    companion object {
        fun show(manager: FragmentManager) {
            AddCardDialog().show(manager, AddCardDialog::class.java.simpleName)
        }
    }
}
