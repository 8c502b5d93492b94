package mentions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.support.MentionUtils
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.BaseModel

/**
 * "@" mentions in a comment: while the user types "@name" the matching groups and users of the
 * artifact are offered in an [AtRefPicker]; a picked one is written into the text, and [encode]
 * turns the mentioned names into the ids the comment upload sends.
 */
class AtRefHelper<T : AtRefPicker.Listener>(private val listener: T) {

    private var groupsAndUsers: List<AccessibleGroupOrUser> = emptyList()
    private var editText: EditText? = null
    private var picker: AtRefPicker? = null

    /** The groups and users who can see the artifact, the ones a mention may name. */
    fun setArtifact(artifactType: AccessibleGroupOrUser.ArtifactType, artifactId: String, groupsAndUsers: List<BaseModel>) {
        this.groupsAndUsers = groupsAndUsers.filterIsInstance<AccessibleGroupOrUser>()
    }

    fun setAccessibleGroupsAndUsers(artifactType: AccessibleGroupOrUser.ArtifactType, artifactId: String, groupsAndUsers: List<BaseModel>) =
        setArtifact(artifactType, artifactId, groupsAndUsers)

    fun attachTo(editText: EditText) {
        this.editText = editText
        val picker = AtRefPicker(editText, listener)
        this.picker = picker
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val query = currentQuery()
                if (query == null) {
                    picker.dismiss()
                } else {
                    picker.show(groupsAndUsers.filter { it.name.startsWith(query, ignoreCase = true) })
                }
            }
        })
    }

    /** The text between the "@" before the cursor and the cursor, or null when no mention is being typed. */
    private fun currentQuery(): String? {
        val editText = editText ?: return null
        val text = editText.text.toString()
        val cursor = editText.selectionStart
        if (cursor < 0 || !text.substring(0, cursor).contains("@")) {
            return null
        }
        val query = MentionUtils.getMentionQuery(text, cursor)
        return if (query.contains('\n')) null else query
    }

    /** Replaces the "@query" before the cursor with "@name ". */
    fun insertName(name: String) {
        val editText = editText ?: return
        val text = editText.text
        val cursor = editText.selectionStart
        val at = text.substring(0, cursor).lastIndexOf('@')
        if (at < 0) {
            return
        }
        val replacement = "$name "
        text.replace(at + 1, cursor, replacement)
        editText.setSelection(at + 1 + replacement.length)
        picker?.dismiss()
    }

    /** The text with every "@name" of the artifact's groups and users written as "@[id]". */
    fun encode(text: String): String = formatMentions(groupsAndUsers, text)
}
