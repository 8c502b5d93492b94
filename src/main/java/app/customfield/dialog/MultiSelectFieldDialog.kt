/*
 * Lists a multi-select custom field's options in a bottom sheet, lets the user toggle them, and
 * queues the resulting selection for upload from the action button. onCreate unpacks the field and
 * casts its value, and getItems, isHighlighted and onItemClicked all read or change that one
 * value, so they need onCreate to have run first. Clicks enqueue nothing themselves.
 */
package app.customfield.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.MultiSelectFieldValue
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.SetCustomFieldValue
import com.telrirex.octopi.uiglobal.BottomSheetListFragment

class MultiSelectFieldDialog : BottomSheetListFragment<Pair<String, String>>() {
    companion object Factory {
        fun show(field: CustomField, fragmentManager: FragmentManager) {
            val dialog = MultiSelectFieldDialog()
            val args = Bundle()
            args.putParcelable("field", field)
            dialog.arguments = args

            dialog.show(fragmentManager, MultiSelectFieldDialog::class.java.simpleName)
        }
    }

    // region Variables

    private lateinit var field: CustomField
    /**
     * Shared by the click handler and the upload, so the upload carries every toggle made while
     * the sheet was open.
     */
    private lateinit var multiSelectValue: MultiSelectFieldValue

    // endregion

    // region Methods

    override fun getItems(): MutableList<Pair<String, String>> = multiSelectValue.getOptions().toMutableList()

    /**
     * Each pair is (option id, label), and the row is highlighted by looking up its id in the
     * current selection.
     */
    override fun isHighlighted(item: Pair<String, String>): Boolean =
        multiSelectValue.isSelected(item.first)

    override fun bindItem(
        item: Pair<String, String>,
        holder: BottomSheetListFragment<Pair<String, String>>.BottomSheetListAdapter.BottomSheetViewHolder
    ) {
        holder.name.text = item.second
    }

    override fun onItemClicked(item: Pair<String, String>) {
        // Flips the option by its id, the first element of the pair; the second is the label that
        // bindItem shows.
        multiSelectValue.setSelected(item.first, !multiSelectValue.isSelected(item.first))
    }

    //endregion

    // region Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        field = requireArguments().getParcelable("field")!!
        // Throws ClassCastException if the field's value isn't a MultiSelectFieldValue.
        multiSelectValue = field.getFieldValue() as MultiSelectFieldValue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(field.label)

        showActionButton {
            // customFieldValue!! throws when the field has no value record; its artifactId tells
            // the upload which item to change.
            SyncManager.get().enqueue(
                SetCustomFieldValue.create(
                    field,
                    field.customFieldValue!!.artifactId,
                    multiSelectValue)
            )
        }
    }

    // endregion
}
