package hints

import android.view.View
import com.telrirex.octopi.AppPreferences

/**
 * One-time hints. The project holds no hint texts, so a hint is only marked
 * as shown in the preferences and the follow-up callback runs at once.
 */
object HintHelper {
    enum class Hint {
        BOARD_GROUP_BY,
        BOARD_SELECT_MODE,
        BOARD_MOVE_TO_DONE,
        CREATE_CONVERSATION
    }

    fun showHint(hint: Hint, rootView: View) {
        AppPreferences.requireInstance().setHasShownOnboardingHelp(true, hint.name)
    }

    fun showHintFor(hint: Hint, rootView: View, target: View) {
        showHint(hint, rootView)
    }

    fun showHintWithCallback(hint: Hint, rootView: View, target: View, callback: () -> Unit) {
        showHint(hint, rootView)
        callback()
    }
}
