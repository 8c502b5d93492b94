/*
 * Edits a numeric, percentage or currency custom field through a single text input and queues the
 * typed number for upload when the user confirms. create stores the field in the arguments,
 * showDialog builds the dialog with the search-field layout, and onViewCreated pre-fills the
 * input, attaches a keystroke filter and installs SaveNumberAction as the confirm handler. The
 * filter checks each edit against a pattern for an optional minus sign and a number with at most
 * two decimals. The confirm handler relies on that shape when it parses the text.
 */
package app.customfield.dialog

import com.telrirex.octopi.R
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.View
import androidx.fragment.app.FragmentManager
import app.ui.binding.SearchFieldBinding
import com.telrirex.octopi.data.CurrencyFieldValue
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomField.FieldType
import com.telrirex.octopi.data.DoubleFieldValue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue
import dialogs.BaseDialogFragment
import dialogs.ConfirmListener
import input.KeyboardUtils
import app.util.NumberFormatUtils
import java.util.regex.Pattern

class NumberFieldDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * create only attaches arguments; the caller still has to call showDialog to display the
         * dialog.
         */
        @JvmStatic
        fun create(field: CustomField): NumberFieldDialog {
            val dialog = NumberFieldDialog()
            val args = Bundle()
            args.putParcelable("field", field)
            dialog.arguments = args
            return dialog
        }

        // Accepts an optional minus sign followed by a number with at most two decimals
        private fun filterInput(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the full text as it would read after the edit, so the whole result is checked
            // and not just the typed characters. For example, "12.3" plus a typed "4" gives
            // "12.34".
            val resultText = dest.replaceRange(dstart, dend, source.subSequence(start, end).toString())
            val pattern = Pattern.compile("(-)?([0-9]+(\\.?[0-9]{0,2}?)?)?")
            val matcher = pattern.matcher(resultText)

            // Returning null keeps the edit, and returning "" drops it. "12.34" matches, but
            // typing "5" after it gives "12.345", which fails because the decimal group allows two
            // digits. An empty result matches, so the user can clear the input.
            return if (matcher.matches()) null else ""
        }
    }

    // region Methods

    fun showDialog(manager: FragmentManager) {
        val builder = DialogBuilder()
        builder.setLayout(R.layout.dialog_search_field)
        val customField = requireArguments().getParcelable<CustomField>("field")
        builder.setTitle(customField?.label)
        builder.setPositiveButton(R.string.generic_save)
        builder.setNegativeButton(R.string.generic_cancel)
        super.show(builder, manager)
    }

    // endregion

    // region Callbacks

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SearchFieldBinding.bind(contentView)

        val field: CustomField = requireArguments().getParcelable("field")!!

        // The action keeps the binding so it reads the input's text at confirm time, not now.
        setConfirmListener(SaveNumberAction(field, binding, this))

        dialog?.let {
            KeyboardUtils.showKeyboard(it, binding.searchInput)
        }

        if (!field.getFieldValue().isEmpty) {
            // Existing values are shown by parsing the stored string to a double and formatting it
            // with the "#.##" pattern.
            binding.searchInput.setText(NumberFormatUtils.format(field.getFieldValue().stringValue().toDouble(), "#.##"))
        }

        // The filter is attached after the pre-fill, so the pre-filled text is not checked by it;
        // every later edit is.
        binding.searchInput.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterInput(source, start, end, dest, dstart, dend)
        })

        // Numeric keyboard with the decimal point and minus sign enabled, matching what the filter
        // pattern accepts.
        binding.searchInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    // endregion

    private class SaveNumberAction(
        private val field: CustomField,
        private val binding: SearchFieldBinding,
        private val dialog: NumberFieldDialog
    ) : ConfirmListener() {
        override fun onConfirm() {
            // Throws if the field has no value record to take the artifact id from.
            val value = field.customFieldValue!!
            val artifactId = value.artifactId
            val text = binding.searchInput.text.toString()
            var numericValue: Double? = null
            // The pattern accepts "" and a lone "-" while the user is typing. Both are sent as
            // null instead of being parsed.
            if (!text.isBlank() && text != "-") {
                numericValue = text.toDouble()
            }
            when (field.fieldType) {
                FieldType.CURRENCY -> {
                    // Throws if the config isn't a JSON object or has no "currency_code" entry.
                    val currencyCode = field.fieldConfig.asJsonObject.get("currency_code").asString
                    val fieldValue = CurrencyFieldValue(numericValue, currencyCode)
                    SyncManager.get().enqueue(
                        SetCustomFieldValue.create(
                            field,
                            artifactId,
                            fieldValue
                        )
                    )
                }
                // Numeric and percentage fields both upload a plain DoubleFieldValue.
                FieldType.NUMERIC, FieldType.PERCENTAGE -> {
                    val fieldValue = DoubleFieldValue(numericValue)
                    SyncManager.get().enqueue(
                        SetCustomFieldValue.create(
                            field,
                            artifactId,
                            fieldValue
                        )
                    )
                }
                else -> {}
            }
            // Runs for every field type, so types in the else branch close the dialog without
            // uploading anything.
            dialog.dismiss()
        }
    }
}
