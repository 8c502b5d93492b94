package mentions

import android.app.Activity
import android.widget.EditText
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AccessibleGroupOrUser.ArtifactType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AtRefHelperTest {

    @Test
    fun aPickedMentionIsWrittenAsItsNameAndSentAsItsId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = EditText(activity)
        activity.setContentView(editText)
        val ann = AccessibleGroupOrUser(ArtifactType.CARD, "5", 12, userName = "Ann Lee")
        val bo = AccessibleGroupOrUser(ArtifactType.CARD, "5", 7, userName = "Bo")
        val helper = AtRefHelper(object : AtRefPicker.Listener {
            override fun onGroupOrUserPicked(groupOrUser: AccessibleGroupOrUser) {}
        })
        helper.setArtifact(ArtifactType.CARD, "5", listOf(ann, bo))
        helper.attachTo(editText)

        // Typing "@an" offers Ann; picking her writes her name in place of the query.
        editText.setText("Hi ")
        editText.setSelection(3)
        editText.text.insert(3, "@an")
        helper.insertName(ann.name)

        assertEquals("Hi @Ann Lee ", editText.text.toString())
        // The upload sends the mentioned names as their ids.
        assertEquals("Hi @[12] ", helper.encode(editText.text.toString()))
    }
}
