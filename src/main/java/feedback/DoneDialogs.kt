package feedback

import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.R
import dialogs.BaseDialogFragment

/**
 * The dialog shown when a card reaches its board's done column: a plain confirmation that the
 * card is done.
 */
object DoneDialogs {

    @JvmStatic
    fun showDoneDialog(manager: FragmentManager) {
        val builder = BaseDialogFragment.DialogBuilder()
        builder.setTitle(R.string.done_title)
        builder.setPositiveButton(R.string.done)
        BaseDialogFragment().show(builder, manager)
    }
}
