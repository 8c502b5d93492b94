package com.telrirex.octopi.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.events.EventsFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.ui.cards.CardScreen.cardOnServer
import com.telrirex.octopi.ui.cards.CardScreen.menuDialog
import com.telrirex.octopi.ui.cards.CardScreen.open
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiCardTemplate
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.sync.uploads.CreateComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The card details screen's comments, dependencies, copy and moves against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CardActionsTest {
    /** The seed, with a second board on the card's workspace and a done card that the seed's card waits for. */
    @get:Rule val standIn = StandIn.signedIn(StandIn.seed().let { seed ->
        val card = seed.getAsJsonArray("cards")[0].asJsonObject
        card.getAsJsonObject("dependencies").addProperty("predecessors", 1)
        seed.getAsJsonArray("cards").add(card.deepCopy().apply {
            addProperty("id", 201); addProperty("title", "Draw the wireframes"); addProperty("column_id", 103); addProperty("is_done", true)
            add("dependencies", JsonParser.parseString("""{"predecessors": 0, "successors": 1}"""))
        })
        seed.add("card_dependencies", JsonParser.parseString("""[{"predecessor_id": 201, "successor_id": 200}]"""))
        seed.getAsJsonArray("boards").add(seed.getAsJsonArray("boards")[0].asJsonObject.deepCopy().apply {
            addProperty("id", 110); addProperty("name", "Backlog")
            add("progresses", JsonParser.parseString("""[{"id": 111, "display_order": 0, "name": "Ideas", "wip_limit": null}]"""))
        })
        StandIn.seedFile(seed.toString())
    })

    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the list row that shows [text] in the dialog that [find] gives, once it shows. */
    private fun tapRow(find: () -> DialogFragment?, text: String) {
        StandIn.awaitTrue("the row $text") { find()?.view?.let { text in texts(it) } == true }
        var row = views(find()!!.requireView()).filterIsInstance<TextView>().first { it.text.toString() == text } as View
        while (row.parent !is RecyclerView) row = row.parent as View
        MainScreen.tap(row)
    }

    /** Card 200's comment bar and its text field: on the comments tab the button opens the bar. */
    private fun commentBar(): Pair<View, EditText> {
        val fragment = open()
        CardScreen.commentsTab(fragment)
        MainScreen.tap(fragment.fab)
        val bar = fragment.requireView().findViewById<View>(R.id.comment_bar)
        return bar to bar.findViewById(R.id.inputText)
    }

    @Test
    fun commentWithAMentionReachesTheServer() {
        // The user taps into the comment bar and types "@Bo", which offers Bo Ek.
        val (bar, input) = commentBar()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow }
        StandIn.awaitTrue("the mention offered") {
            input.requestFocus()
            input.setText("")
            input.text.append("Thanks @Bo")
            popup()?.isShowing == true
        }
        popup().listView!!.performItemClick(null, 0, 0)
        assertEquals("Thanks @Bo Ek ", input.text.toString())
        MainScreen.tap(bar.findViewById(R.id.iconViewFour))
        StandIn.awaitTrue("the comment on the server") {
            StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId.Card(200, 10), 0, it) }
                .data.any { it.atRefs == mapOf("2" to "Bo Ek") }
        }
    }

    @Test
    fun refusedCommentComesBackToTheBar() {
        val (bar, input) = commentBar()
        StandIn.awaitTrue("the comment bar") { input.requestFocus() }
        input.setText("Looks good")
        // Someone else deletes the card, so the server refuses the comment.
        StandIn.call<Map<String, Long>> { PPApplication.getApiClient().deleteCard(200, it) }
        MainScreen.tap(bar.findViewById(R.id.iconViewFour))
        StandIn.awaitTrue("the comment back in the bar") { input.text.toString() == "Looks good" }
    }

    @Test
    fun commentIsLikedAndUnlikedOnTheCommentsTab() {
        assertTrue(StandIn.sync(CreateComment.create(CommentTypeId.Card(200, 10), "Looks good", "Looks good")))
        val fragment = open()
        CardScreen.commentsTab(fragment)
        val row = {
            fragment.childFragmentManager.fragments.filterIsInstance<EventsFragment>().singleOrNull()?.view
                ?.let { views(it) }?.filterIsInstance<TextView>()?.firstOrNull { "Looks good" in it.text }?.parent as View?
        }
        val likes = { StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId.Card(200, 10), 0, it) }.data.single().likes.size }
        StandIn.awaitTrue("the comment on the tab") { row() != null }
        MainScreen.tap(row()!!.findViewById(R.id.check))
        StandIn.awaitTrue("the like on the server") { likes() == 1 }
        StandIn.awaitTrue("the like on the tab") { row()?.let { fragment.getString(R.string.like_n, "1") in texts(it).joinToString() } == true }
        MainScreen.tap(row()!!.findViewById(R.id.check))
        StandIn.awaitTrue("the like gone from the server") { likes() == 0 }
    }

    @Test
    fun dependenciesShowTheCardThatComesBefore() {
        val fragment = open()
        val details = fragment.childFragmentManager.fragments.filterIsInstance<CardDetailsTabFragment>().single()
        StandIn.awaitTrue("the predecessor") {
            views(details.requireView()).filterIsInstance<CardDependenciesView>().any { "Draw the wireframes" in texts(it) }
        }
    }

    @Test
    fun copyOfTheCardIsMadeOnTheServer() {
        val fragment = open()
        val activity = fragment.requireActivity()
        val dialog = menuDialog<CopyCardDialog>(fragment, R.id.menu_copy_card)
        dialog.requireView().findViewById<EditText>(R.id.name_edit).setText("Write the about page")
        MainScreen.tap(views(dialog.requireView()).filterIsInstance<Button>().first { it.text == activity.getString(R.string.action_copy) })
        StandIn.awaitTrue("the copy on the server") {
            StandIn.call<List<ApiCardTemplate>> { PPApplication.getApiClient().getCardTemplates(10, it) }.any { it.title == "Write the about page" }
        }
    }

    @Test
    fun cardMovesToAnotherColumn() {
        val fragment = open()
        val activity = fragment.requireActivity()
        StandIn.awaitTrue("the column on screen") { activity.findViewById<TextView>(R.id.details_toolbar_title_right).text == "To do" }
        MainScreen.tap(activity.findViewById(R.id.details_toolbar_title_right))
        tapRow({ activity.supportFragmentManager.fragments.filterIsInstance<MoveCardToColumnDialog>().firstOrNull() }, "Doing")
        StandIn.awaitTrue("the card in Doing on the server") { cardOnServer(200).columnId == 102 }
    }

    @Test
    fun cardMovesToAnotherBoard() {
        val dialog = menuDialog<MoveCardToBoardDialog>(open(), R.id.menu_move_to_board)
        tapRow({ dialog }, "Backlog")
        StandIn.awaitTrue("the card on the other board") { cardOnServer(200).boardId == 110L }
        assertEquals(111, cardOnServer(200).columnId)
    }
}
