/*
 * Edits a text custom field in a dialog with one input and queues the trimmed text for upload when
 * the user confirms. show stores the field and a tint colour in the arguments and calls
 * showDialog, which builds the dialog with the input-field layout. onCreate then unpacks the field
 * and casts its value, and onViewCreated pre-fills the input, opens the keyboard and installs the
 * confirm handler.
 */
package app.customfield.dialog

import com.telrirex.octopi.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.binding.InputFieldBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.TextFieldValue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import input.KeyboardUtils

open class TextFieldDialog : BaseDialogFragment() {
    companion object Factory {
        fun show(
            field: CustomField,
            tintColor: Int,
            fragmentManager: FragmentManager
        ) {
            val dialog = TextFieldDialog()

            val args = Bundle()
            args.putParcelable("field", field)
            args.putInt("tintColor", tintColor)
            dialog.arguments = args

            dialog.showDialog(fragmentManager)
        }
    }

    // region Variables

    private lateinit var field: CustomField
    /**
     * Used only to pre-fill the input; confirming builds a new TextFieldValue from the typed text.
     */
    private lateinit var textValue: TextFieldValue

    // endregion

    // region Methods

    fun showDialog(manager: FragmentManager) {
        val builder = DialogBuilder()
        builder.setLayout(R.layout.dialog_input_field)
        builder.setTitle(requireArguments().getParcelable<CustomField>("field")?.label)
        // showDialog runs before the fragment is attached, so button labels come from the
        // application context and not from the fragment.
        builder.setPositiveButton(PPApplication.getApp().getString(R.string.generic_save))
        builder.setNegativeButton(PPApplication.getApp().getString(R.string.generic_cancel))
        super.show(builder, manager)
    }

    // endregion

    // region Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        field = requireArguments().getParcelable("field")!!
        // Throws ClassCastException if the field's value isn't a TextFieldValue.
        textValue = field.getFieldValue() as TextFieldValue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = InputFieldBinding.bind(contentView)

        binding.searchInput.setText(textValue.stringValue())
        // Puts the cursor at the end so typing continues after the existing text.
        binding.searchInput.setSelection(binding.searchInput.text.length)

        dialog?.let {
            KeyboardUtils.showKeyboard(it, binding.searchInput)
        }

        setConfirmListener(object : ConfirmListener() {
            override fun onConfirm() {
                // Throws if the field has no value record to take the artifact id from.
                val value = field.customFieldValue!!
                // The text is trimmed before upload, so input made only of whitespace is sent as
                // an empty string.
                SyncManager.get().enqueue(
                    SetCustomFieldValue.create(
                        field,
                        value.artifactId,
                        TextFieldValue(binding.searchInput.text.toString().trim())
                    )
                )

                // Closes as soon as the upload is queued; the dialog does not wait for it to
                // finish.
                dismiss()
            }
        })
    }

    // endregion
}
