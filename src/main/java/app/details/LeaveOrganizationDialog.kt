/*
 * Confirmation dialog for leaving an organization. newInstance stores the organization name in the
 * arguments, and show builds the title, message and buttons from it. Confirming goes through
 * PPApplication.navigateToWelcomeIfLoggedIn.
 */
package app.details

import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import utils.ResourceUtils

class LeaveOrganizationDialog : BaseDialogFragment() {

    companion object LeaveOrganizationDialogFactory {
        fun newInstance(organizationName: String): LeaveOrganizationDialog {
            val fragment = LeaveOrganizationDialog()
            val args = Bundle().apply {
                putString("organizationName", organizationName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be called on an instance made by newInstance, because requireArguments throws when no
     * arguments are set. A missing name key passes null to the format call.
     */
    fun show(manager: FragmentManager?) {
        DialogBuilder().apply {
            title = ResourceUtils.getString(R.string.leave_organization_dialog_title)
            message = ResourceUtils.getFormattedString(R.string.leave_organization_dialog_text, requireArguments().getString("organizationName"))
            positiveButton = ResourceUtils.getString(R.string.ok)
            negativeButton = ResourceUtils.getString(R.string.not_now)
        }.run {
            showDialog(this, manager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set each time the view is created, so a recreated dialog gets the listener again.
        setConfirmListener(ConfirmLeaveListener())
    }

    /**
     * Nested rather than inner, so it holds no reference to the dialog instance.
     */
    class ConfirmLeaveListener : ConfirmListener() {
        override fun onConfirm() {
            PPApplication.navigateToWelcomeIfLoggedIn()
        }
    }
}
