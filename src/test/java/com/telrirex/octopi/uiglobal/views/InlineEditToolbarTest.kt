package com.telrirex.octopi.uiglobal.views

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.telrirex.octopi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Editing a registered field opens the bar; cancel puts the original text back, save hands the
 * new text to the listeners, and a required field is not saved empty.
 */
@RunWith(RobolectricTestRunner::class)
class InlineEditToolbarTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun setUp(): Pair<InlineEditToolbar, EditText> {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val root = FrameLayout(context)
        val toolbar = InlineEditToolbar(context)
        val field = EditText(context)
        root.addView(toolbar)
        root.addView(field)
        activity.setContentView(root)
        return toolbar to field
    }

    @Test
    fun cancelRestoresAndSaveReportsTheText() {
        val (toolbar, field) = setUp()
        toolbar.addEntry(InlineEditToolbar.EditEntry(field).setTitle("Title").setText("Old"))
        val saved = mutableListOf<String>()
        var ended = 0
        toolbar.setSaveListener { _, text -> saved += text }
        toolbar.setEditModeListener(object : InlineEditToolbar.EditModeListener {
            override fun onEditStart() {}
            override fun onEditEnd() { ended++ }
        })

        field.requestFocus()
        assertTrue(toolbar.isEditing)
        assertEquals(View.VISIBLE, toolbar.visibility)
        field.setText("Draft")
        assertEquals("Draft", toolbar.getText(field))
        toolbar.findViewById<View>(R.id.first_button).performClick()
        assertEquals("Old", field.text.toString())
        assertFalse(toolbar.isEditing)

        field.requestFocus()
        field.setText("New")
        toolbar.findViewById<View>(R.id.second_button).performClick()
        assertEquals(listOf("New"), saved)
        assertNull(toolbar.getText(field))
        assertEquals(2, ended)
    }

    @Test
    fun requiredEntryIsNotSavedEmpty() {
        val (toolbar, field) = setUp()
        toolbar.addEntry(InlineEditToolbar.EditEntry(field).setText("Name").setRequired(true))
        val saved = mutableListOf<String>()
        toolbar.setSaveListener { _, text -> saved += text }

        field.requestFocus()
        field.setText("  ")
        toolbar.findViewById<View>(R.id.second_button).performClick()
        assertTrue(saved.isEmpty())
        assertTrue(toolbar.isEditing)
    }
}
