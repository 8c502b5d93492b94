package app.customfield.dialog

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The number custom field editor: the stored value is shown with at most two decimals, and only
 * a signed number with at most two decimals can be typed.
 */
@RunWith(RobolectricTestRunner::class)
class NumberFieldDialogTest {

    private fun showEditor(stored: Double): EditText {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val value = CustomFieldValue("budget", 1, "100", CustomField.ArtifactType.CARD, CustomField.FieldType.NUMERIC,
            JsonObject(), JsonPrimitive(stored))
        val field = CustomField("budget", 1, CustomField.ArtifactType.CARD, CustomField.FieldType.NUMERIC, JsonObject(),
            0, "Budget", null, "", value)
        NumberFieldDialog.create(field).showDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as NumberFieldDialog
        return dialog.requireView().findViewById(R.id.searchInput)
    }

    @Test
    fun storedNumberIsShownRoundedToTwoDecimals() {
        assertEquals("3.14", showEditor(3.14159).text.toString())
    }

    @Test
    fun onlyASignedNumberWithAtMostTwoDecimalsCanBeTyped() {
        val input = showEditor(1.0)
        input.text.clear()
        input.append("1.234")
        assertEquals("", input.text.toString())
        input.append("-12.3")
        input.append("4")
        input.append("5")
        input.append("x")
        assertEquals("-12.34", input.text.toString())
    }
}
