package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * A dialog that only tells the user something, closed with its one button.
 */
class MessageDialog : BaseDialogFragment() {

    fun show(manager: FragmentManager) {
        val args = requireArguments()
        showDialog(DialogBuilder().apply {
            title = args.getString(KEY_TITLE)
            if (args.containsKey(KEY_MESSAGE_RES)) setMessage(args.getInt(KEY_MESSAGE_RES)) else message = args.getString(KEY_MESSAGE)
            positiveButton = args.getString(KEY_BUTTON)
        }, manager)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_RES = "messageRes"
        private const val KEY_BUTTON = "button"

        @JvmStatic
        fun newInstance(messageRes: Int) = MessageDialog().apply {
            arguments = Bundle().apply { putInt(KEY_MESSAGE_RES, messageRes) }
        }

        @JvmStatic
        fun newInstance(title: String?, message: String?, button: String?) = MessageDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_BUTTON, button)
            }
        }
    }
}
