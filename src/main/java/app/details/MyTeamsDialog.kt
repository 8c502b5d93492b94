/*
 * One-time dialog about teams. The companion show checks a "MyTeams" flag in AppPreferences and
 * sets it before opening the dialog. onAttach picks up the host if it is a TeamsCallback, and
 * confirming hands that callback the two SyncDefaults values before dismissing.
 */
package app.details

import defaults.SyncDefaults
import teams.TeamsCallback
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.R
import utils.ResourceUtils

class MyTeamsDialog : BaseDialogFragment() {

    /**
     * Stays null when the host context does not implement TeamsCallback; confirming then only
     * dismisses.
     */
    private var callback: TeamsCallback? = null

    fun show(manager: FragmentManager) {
        DialogBuilder().apply {
            layout = R.layout.dialog_my_teams
            title = ResourceUtils.getString(R.string.everything_in_one_place)
            negativeButton = ResourceUtils.getString(R.string.no)
            neutralButton = ResourceUtils.getString(R.string.learn_more)
        }.run {
            showDialog(this, manager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TeamsCallback) {
            this.callback = context
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setConfirmListener(object : ConfirmListener() {
            override fun onConfirm() {
                callback?.run {
                    onDefaultsApplied(SyncDefaults.firstDefault(), SyncDefaults.secondDefault())
                }
                dismiss()
            }

            override fun onCancel() {
                dismiss()
            }
        })
    }

    /**
     * MyTeamsDialog.show(manager) resolves here and is gated by the flag, while the instance show
     * opens the dialog with no check.
     */
    companion object MyTeamsDialogFactory {
        fun show(manager: FragmentManager) {
            if (AppPreferences.requireInstance().hasShownWhatIsNew("MyTeams")) {
                return
            }

            // Marked as shown before the dialog opens, so it is never offered again, even if the
            // user leaves without answering.
            AppPreferences.requireInstance().setHasShownWhatIsNew("MyTeams")

            MyTeamsDialog().show(manager)
        }
    }
}
