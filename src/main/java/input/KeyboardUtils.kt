package input

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import app.support.ViewUtils

/**
 * Opens the soft keyboard for a field in a dialog.
 */
object KeyboardUtils {

    /** Asks the dialog's window (when there is one) to show the keyboard, then focuses the view. */
    @JvmStatic
    fun showKeyboard(dialog: Dialog?, view: View) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        ViewUtils.showKeyboard(view)
    }
}

/** Shows the keyboard for a field of this dialog. */
fun Dialog.showKeyboard(view: View) = KeyboardUtils.showKeyboard(this, view)
