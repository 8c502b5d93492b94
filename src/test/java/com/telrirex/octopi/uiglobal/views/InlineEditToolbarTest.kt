package com.telrirex.octopi.uiglobal.views

import android.view.View
import android.widget.EditText
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.cards.CardScreen
import com.telrirex.octopi.ui.cards.CardScreen.cardOnServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The edit bar over the card screen's toolbar: tapping the title opens it; cancel puts the title back,
 * and the required title is not saved blank.
 */
@RunWith(RobolectricTestRunner::class)
class InlineEditToolbarTest {
    @get:Rule val standIn = StandIn.signedIn()

    /** The card screen's edit bar, open on the title that the user tapped, and the title. */
    private fun editTitle(): Pair<InlineEditToolbar, EditText> {
        val fragment = CardScreen.openFollowed()
        val title = fragment.requireView().findViewById<EditText>(R.id.title)
        MainScreen.tap(title)
        title.requestFocus()
        assertTrue(fragment.inlineEditToolbar.isEditing)
        assertEquals(View.VISIBLE, fragment.inlineEditToolbar.visibility)
        return fragment.inlineEditToolbar to title
    }

    @Test
    fun cancelPutsTheTitleBack() {
        val (bar, title) = editTitle()
        title.setText("Draft")
        MainScreen.tap(bar.findViewById(R.id.first_button))
        assertEquals("Write the front page", title.text.toString())
        assertFalse(bar.isEditing)
    }

    @Test
    fun blankTitleIsNotSaved() {
        val (bar, title) = editTitle()
        title.setText("  ")
        MainScreen.tap(bar.findViewById(R.id.second_button))
        assertTrue(bar.isEditing)
        assertEquals("Write the front page", cardOnServer(200).title)
    }
}
