package mentions

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import com.telrirex.octopi.data.AccessibleGroupOrUser

/**
 * A list under a comment's text field that offers the groups and users matching what was typed
 * after "@"; picking one tells the [Listener].
 */
class AtRefPicker(private val anchor: EditText, private val listener: Listener) {

    interface Listener {
        fun onGroupOrUserPicked(groupOrUser: AccessibleGroupOrUser)
    }

    private val popup = ListPopupWindow(anchor.context)

    fun show(groupsAndUsers: List<AccessibleGroupOrUser>) {
        if (groupsAndUsers.isEmpty()) {
            dismiss()
            return
        }
        popup.setAdapter(ArrayAdapter(anchor.context, android.R.layout.simple_list_item_1, groupsAndUsers))
        popup.anchorView = anchor
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            listener.onGroupOrUserPicked(groupsAndUsers[position])
        }
        popup.show()
    }

    fun dismiss() {
        popup.dismiss()
    }
}
