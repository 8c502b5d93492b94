package ui.timereport

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.DeleteTimeReport
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener

/**
 * Opened by a long press on an entry of the time report history: confirming deletes that report
 * (DeleteTimeReport).
 */
class TimeReportDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(projectId: Long, entryId: Long): TimeReportDialogFragment {
            return TimeReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("projectId", projectId)
                    putLong("entryId", entryId)
                }
            }
        }
    }

    fun show(manager: FragmentManager) {
        val b = BaseDialogFragment.DialogBuilder()
        b.setTitle(PPApplication.getApp().getString(R.string.delete))
        b.setPositiveText(PPApplication.getApp().getString(R.string.delete))
        b.setNegativeText(PPApplication.getApp().getString(R.string.generic_cancel))
        super.showDialog(b, manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val projectId = requireArguments().getLong("projectId")
        val entryId = requireArguments().getLong("entryId")
        setConfirmListener(object : ConfirmListener() {
            override fun onConfirm() {
                SyncManager.getInstance().addUpload(DeleteTimeReport(projectId, entryId))
            }
        })
    }
}
