/*
 * Lists a single-select field's options in a bottom sheet and uploads the tapped option right
 * away, then closes. onCreate unpacks the field and casts its value. getItems and isHighlighted
 * read that value, so they need onCreate to have run first. Each tap builds a new value from the
 * field config instead of changing the loaded one. There is no separate save button.
 */
package app.customfield.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.SingleSelectFieldValue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment
import utils.ResourceUtils

class SingleSelectFieldDialog : BottomSheetListFragment<Pair<String, String>>() {
    companion object Factory {
        fun show(
            field: CustomField,
            fragmentManager: FragmentManager
        ) {
            val dialog = SingleSelectFieldDialog()

            val args = Bundle()
            args.putParcelable("field", field)
            dialog.arguments = args

            dialog.show(fragmentManager, SingleSelectFieldDialog::class.java.simpleName)
        }
    }

    // region Variables

    private lateinit var field: CustomField
    /**
     * Only read here; onItemClicked builds a new SingleSelectFieldValue for the upload.
     */
    private lateinit var singleSelectValue: SingleSelectFieldValue

    // endregion

    // region Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        field = requireArguments().getParcelable("field")!!
        // Throws ClassCastException if the field's value isn't a SingleSelectFieldValue.
        singleSelectValue = field.getFieldValue() as SingleSelectFieldValue
    }

    override fun getItems(): MutableList<Pair<String, String>> {
        val items = singleSelectValue.getOptions().toMutableList()
        // An item with an empty id clears the current selection
        if (!singleSelectValue.isEmpty) {
            // Placed at index 0 so the clear row sits above the options. It is left out while the
            // value is empty.
            items.add(0, Pair("", getString(R.string.generic_clear)))
        }
        return items
    }

    /**
     * Compares the row's id with the stored selected id, so the row for the current option is
     * highlighted.
     */
    override fun isHighlighted(item: Pair<String, String>): Boolean = item.first == singleSelectValue.selectedId

    override fun bindItem(
        item: Pair<String, String>,
        holder: BottomSheetListFragment<Pair<String, String>>.BottomSheetListAdapter.BottomSheetViewHolder
    ) {
        holder.name.text = item.second
        // The clear row, known by its empty id, is drawn in the black40 colour so it stands apart
        // from the real options.
        holder.name.setTextColor(ResourceUtils.getColor(if (item.first.isEmpty()) R.color.black40 else R.color.highlightablelistitem_text_color))
    }

    override fun onItemClicked(item: Pair<String, String>) {
        // Turns the clear row's empty id into null, which is passed to the new value as the
        // selection.
        val selectedId = if (item.first.isEmpty()) null else item.first
        val newSingleSelectValue =
            SingleSelectFieldValue(
                selectedId,
                field.fieldConfig as JsonObject
            )
        SyncManager.get().enqueue(
            SetCustomFieldValue.create(
                field,
                field.customFieldValue!!.artifactId,
                newSingleSelectValue
            )
        )
        // Closes as soon as the upload is queued; the sheet does not wait for it to finish.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(field.label)
    }

    // endregion
}
