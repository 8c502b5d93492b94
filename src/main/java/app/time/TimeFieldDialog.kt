package app.time

import android.app.Dialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.TimeFieldValue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue

/**
 * Edits a time custom field, a number of minutes, as hours and minutes; saving uploads the new
 * value for the field's item.
 */
class TimeFieldDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(field: CustomField): TimeFieldDialog = TimeFieldDialog().apply {
            arguments = Bundle().apply { putParcelable("field", field) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val field = requireArguments().getParcelable<CustomField>("field")!!
        val minutes = (field.getFieldValue() as? TimeFieldValue)?.minutes?.takeIf { it >= 0 } ?: 0
        val picker = TimePicker(requireContext()).apply {
            setIs24HourView(true)
            hour = minutes / 60 % 24
            minute = minutes % 60
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(field.label)
            .setView(picker)
            .setPositiveButton(R.string.generic_save) { _, _ ->
                field.customFieldValue?.let { value ->
                    SyncManager.get().enqueue(
                        SetCustomFieldValue.create(field, value.artifactId, TimeFieldValue(picker.hour * 60 + picker.minute))
                    )
                }
            }
            .setNegativeButton(R.string.generic_cancel, null)
            .create()
    }
}
