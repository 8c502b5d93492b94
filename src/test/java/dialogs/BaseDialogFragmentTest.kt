package dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseDialogFragmentTest {

    private fun show(listener: BaseDialogFragment.DialogListener?): BaseDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BaseDialogFragment()
        dialog.showDialog(BaseDialogFragment.DialogBuilder().apply {
            title = "Delete?"
            positiveButton = "Delete"
            negativeButton = "Cancel"
        }, activity.supportFragmentManager)
        listener?.let { dialog.setConfirmListener(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun button(dialog: BaseDialogFragment, text: String): Button {
        fun find(view: View): Button? = when {
            view is Button && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(dialog.requireView())!!
    }

    @Test
    fun positiveGoesToTheListenerAndWaitsWhileNegativeCloses() {
        val calls = mutableListOf<String>()
        val dialog = show(object : ConfirmListener() {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        })
        button(dialog, "Delete").performClick()
        assertEquals(listOf("confirm"), calls)
        assertTrue(dialog.isAdded)
        assertFalse(button(dialog, "Delete").isEnabled)
        dialog.showError("Failed")
        assertTrue(button(dialog, "Delete").isEnabled)
        button(dialog, "Cancel").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aListenerThatTakesOverNegativeKeepsTheDialogOpen() {
        var negatives = 0
        val dialog = show(object : BaseDialogFragment.DialogListener {
            override fun onNegative() { negatives++ }
        })
        button(dialog, "Cancel").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, negatives)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun withoutAListenerEveryButtonCloses() {
        val dialog = show(null)
        button(dialog, "Delete").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
