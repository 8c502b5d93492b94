package planlets

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.plan.UpdatePlanlet
import com.telrirex.octopi.ui.plan.PlanletDataLoader
import viewmodels.PlanletViewModelFactory

/**
 * Edits a planlet's time estimate in hours (kept in seconds) and uploads it when confirmed; an
 * empty field clears the estimate.
 */
class PlanletEstimateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val projectId = requireArguments().getLong("projectId")
        val planletId = requireArguments().getLong("planletId")
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        ViewModelProvider(this, PlanletViewModelFactory(planletId)).get(PlanletDataLoader::class.java)
            .observe(this) { data ->
                val estimate = data?.planlet?.estimatedTime ?: 0L
                if (input.text.isEmpty() && estimate > 0) input.setText(hoursText(estimate))
            }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.card_set_estimate)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                val seconds = parseHours(input.text.toString()) ?: return@setPositiveButton
                SyncManager.getInstance().addUpload(
                    UpdatePlanlet(projectId, planletId, UpdatePlanlet.PropertyChange.estimatedTime(seconds))
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "dialog")
    }

    companion object {
        fun newInstance(projectId: Long, planletId: Long) = PlanletEstimateDialog().apply {
            arguments = Bundle().also {
                it.putLong("projectId", projectId)
                it.putLong("planletId", planletId)
            }
        }

        /** Seconds for a number of hours such as "1.5"; 0 for an empty field, null if unreadable. */
        fun parseHours(text: String): Long? {
            if (text.isBlank()) return 0L
            val hours = text.trim().replace(',', '.').toDoubleOrNull() ?: return null
            return if (hours < 0) null else Math.round(hours * 3600)
        }

        fun hoursText(seconds: Long): String {
            val hours = seconds / 3600.0
            return if (hours == Math.floor(hours)) hours.toLong().toString() else hours.toString()
        }
    }
}
