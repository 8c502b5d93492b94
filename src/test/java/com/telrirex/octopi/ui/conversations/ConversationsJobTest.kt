package com.telrirex.octopi.ui.conversations

import android.app.Activity
import android.view.View
import android.view.ViewRootImpl
import android.widget.EditText
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import com.telrirex.octopi.ui.conversations.show_images.ShowImagesActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationActivity
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.sync.ScreenSteps
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowPopupMenu
import com.google.gson.JsonParser
import com.telrirex.octopi.data.Comment

/** The Website's conversations, from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationsJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun text(activity: Activity, text: String) = MainScreen.find(activity.window.decorView) { it is TextView && it.text.toString() == text }

    /** The wall's posts on the server. */
    private fun serverWall() = StandIn.call<ApiCommentsContainer> {
        PPApplication.getApiClient().getCommentsPage(CommentTypeId.Wall(PPApplication.getCurrentProject()), 0, it)
    }.data

    /** The Conversations section with the Website chosen. */
    private fun openConversations(): MainActivity {
        val activity = MainScreen.start()
        MainScreen.open(activity, activity.getString(R.string.conversations))
        MainScreen.pickWorkspace(activity, "Website")
        return activity
    }

    /** The thread of the wall's post [text], opened with its comment button. */
    private fun openThread(text: String): Activity {
        val activity = openConversations()
        // The wall's fetches end first: one still running would put back the wall it got before the post
        StandIn.awaitFetchesEnd()
        StandIn.sync(CreateComment.create(CommentTypeId.Wall(PPApplication.getCurrentProject()), text, text))
        StandIn.awaitTrue("the post") { text(activity, text) != null }
        var row = text(activity, text)!!
        while (row !is com.telrirex.octopi.ui.board.CustomCardView) row = row.parent as View
        MainScreen.tap(MainScreen.find(row) { it.id == R.id.nameText }!!)
        val next = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(ConversationDetailsActivity::class.java, next).setup().get()
    }

    @Test
    fun aStartedConversationIsListedOnTheWall() {
        val activity = openConversations()
        MainScreen.tap(activity.findViewById(R.id.fab))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // Android shows the new screen's window and gives it the focus, which its mention list needs (Robolectric does neither)
        val create = Robolectric.buildActivity(CreateConversationActivity::class.java, started).setup().windowFocusChanged(true).get()
        (create.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        val post = create.findViewById<View>(R.id.button_post)
        // Blank text is no post: the button stays hidden
        create.findViewById<EditText>(R.id.input_message).setText("  ")
        assertEquals(View.GONE, post.visibility)
        // Once the workspace's people have arrived, "@Bo" offers Bo in the mention list; the post names her by her id
        val input = create.findViewById<EditText>(R.id.input_message)
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow }
        StandIn.awaitFetchesEnd()
        input.requestFocus()
        input.setText("")
        input.text.append("Kick-off on Monday with @Bo")
        StandIn.awaitTrue("the mention list") { popup()?.isShowing == true && popup()!!.listView?.childCount == 1 }
        popup()!!.listView!!.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        assertEquals("Kick-off on Monday with @Bo Ek ", input.text.toString())
        MainScreen.tap(post)
        StandIn.awaitTrue("the post") { create.isFinishing }
        shadowOf(activity).receiveResult(started, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        // The post names Bo by her id, and the wall shows her name, which the server gives for the id
        assertEquals(listOf(mapOf("2" to "Bo Ek")), serverWall().map { it.atRefs })
        StandIn.awaitTrue("the post on the wall") { MainScreen.find(activity.window.decorView) { it is TextView && it.text.toString() == "Kick-off on Monday with @Bo Ek" } != null }
    }

    @Test
    fun aCommentWithAMentionPickedFromTheListIsSentThroughTheCommentBar() {
        val thread = openThread("Lunch at noon")
        val input = thread.findViewById<EditText>(R.id.inputText)
        MainScreen.tap(input)
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow }
        // The user types again until the workspace's people have arrived
        StandIn.awaitTrue("the mention list") {
            input.requestFocus()
            input.setText("")
            input.text.append("Count me in @A")
            popup()?.isShowing == true && popup()!!.listView?.count == 1
        }
        popup()!!.listView!!.performItemClick(null, 0, 0)
        assertEquals("Count me in @Ada Lind ", input.text.toString())
        MainScreen.tap(thread.findViewById(R.id.iconViewFour))

        StandIn.awaitTrue("the comment in the thread") { text(thread, "Count me in @Ada Lind") != null }
        val post = CommentTypeId.Post(serverWall().single().id, 10)
        StandIn.awaitTrue("the comment on the server") {
            StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(post, 0, it) }.data.map { it.atRefs } == listOf(mapOf("1" to "Ada Lind"))
        }
    }

    @Test
    fun aPostsEditInProgressIsKeptWhenTheThreadsFetchArrives() {
        val screen = openThread("Lunch moves to noon") as androidx.fragment.app.FragmentActivity
        val list = screen.findViewById<RecyclerView>(R.id.list)
        StandIn.awaitFetchesEnd()
        StandIn.awaitTrue("the post's text") { MainScreen.draw(screen); ScreenSteps.findText(list, "Lunch moves to noon")?.isShown == true }
        ScreenSteps.findText(list, "Lunch moves to noon")!!.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick((0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == screen.getString(R.string.edit) })
        val text = ScreenSteps.findText(list, "Lunch moves to noon") as EditText
        text.requestFocus()
        text.setText("Lunch moves to one")
        // The app's fetch of the thread arrives while she types
        val thread = screen.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireArguments().getParcelable<CommentTypeId>("ConversationId")!!
        assertTrue(StandIn.sync(app.sync.fetch.CommentsSync(thread, 0)))
        MainScreen.draw(screen)
        assertEquals("Lunch moves to one", text.text.toString())
    }

    @Test
    fun aPostIsEditedFromItsScreenThenDeletedWithItsComments() {
        // The seed with the user's post on the Website's wall and Bo's comment on it
        val seed = StandIn.seed()
        val by = { id: Int, name: String -> """{"id": $id, "name": "$name", "first_name": null, "last_name": null, "avatar": null}""" }
        val comment = { id: Int, on: String, kind: String, text: String, writer: String -> """{"id": $id, "item_id": "$on", "item_name": "$kind",
            "text": "$text", "created_at": 1769936400.0, "updated_at": 1769936400.0, "num_comments": 0, "created_by": $writer,
            "likes": [], "comments": [], "attachments": [], "at_refs": {}}""" }
        seed.add("comments", JsonParser.parseString("[" + comment(800, "0", "wall", "The new site goes live in March", by(1, "Ada Lind")) + "," +
            comment(801, "800", "post", "Great news", by(2, "Bo Ek")) + "]"))
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()

        val activity = MainScreen.start()
        val wall = MainScreen.open(activity, activity.getString(R.string.conversations)).requireView()
        val post = "The new site goes live in March"
        StandIn.awaitTrue("the post on the wall") { ScreenSteps.findText(wall, post)?.isShown == true }
        var row: View = ScreenSteps.findText(wall, post)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        MainScreen.tap(row.findViewById(R.id.nameText))
        val screen = ScreenSteps.follow(activity, ConversationDetailsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        fun serverWall() = StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId("0", Comment.CommentType.WALL, 10), 0, it) }.data
        /** Presses long on the post that reads [text] and picks [item] in its menu. */
        fun menu(text: String, item: Int) {
            StandIn.awaitTrue("the post's text") { MainScreen.draw(screen); ScreenSteps.findText(list, text)?.isShown == true }
            ScreenSteps.findText(list, text)!!.performLongClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            val choice = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == activity.getString(item) }
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(choice)
        }

        // Its writer edits the post in place and saves it, once the screen's fetches have ended (a fetch still running would put the post back)
        StandIn.awaitFetchesEnd()
        menu(post, R.string.edit)
        val text = ScreenSteps.findText(list, post) as EditText
        text.requestFocus()
        text.setText("The new site goes live in April")
        // The edit bar's save button (the conversation layout leaves the bar no height yet, so it is pressed where it stands)
        screen.findViewById<View>(R.id.conversation_edit_toolbar).findViewById<View>(R.id.second_button).performClick()
        StandIn.awaitTrue("the edit on the server") { serverWall().single().text == "The new site goes live in April" }

        // Deleting it takes its comment along
        menu("The new site goes live in April", R.string.delete)
        val dialog = ScreenSteps.await(screen, DeleteConversationFragment::class.java)
        StandIn.awaitTrue("the dialog's buttons") { dialog.positiveButton != null }
        MainScreen.tap(dialog.positiveButton)
        StandIn.awaitTrue("the post gone from the server") { serverWall().isEmpty() }
        assertTrue(StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId.Post("800", 10), 0, it) }.data.isEmpty())
        own.stop()
    }

    @Test
    fun aPostsPicturesShowOnTheWallAndInItsGallery() {
        // The seed with two pictures in the Website's documents and the user's post on the wall with both
        val seed = StandIn.seed()
        val documents = seed.getAsJsonArray("documents")
        val picture = { id: Int -> documents.single { it.asJsonObject["id"].asInt == 34 }.deepCopy().asJsonObject.apply {
            addProperty("id", id); addProperty("file_name", "Photo $id.png"); addProperty("mime", "image/png"); addProperty("content", "picture $id") } }
        documents.add(picture(50))
        documents.add(picture(51))
        val attachment = { id: Int -> """{"id": $id, "document_id": $id, "file_name": "Photo $id.png", "mime": "image/png"}""" }
        seed.add("comments", JsonParser.parseString("""[{"id": 800, "item_id": "0", "item_name": "wall", "text": "Photos of the workshop",
            "created_at": 1769936400.0, "updated_at": 1769936400.0, "num_comments": 0, "created_by": {"id": 1, "name": "Ada Lind"},
            "likes": [], "comments": [], "attachments": [${attachment(50)}, ${attachment(51)}], "at_refs": {}}]"""))
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()

        val activity = MainScreen.start()
        val wall = MainScreen.open(activity, activity.getString(R.string.conversations)).requireView()
        var row: View = ScreenSteps.reveal(wall, "Photos of the workshop")
        while (row.parent !is RecyclerView) row = row.parent as View
        // Each picture shows the file that the stand-in served for it
        fun served(image: ImageView) = (image.drawable as? BitmapDrawable)?.let { shadowOf(it.bitmap).createdFromBytes?.let { b -> String(b) } }
        val pictures = listOf(R.id.top_image, R.id.second_image).map { row.findViewById<ImageView>(it) }
        StandIn.awaitTrue("the pictures") { MainScreen.draw(activity); pictures.zip(listOf(50, 51)).all { (image, id) -> image.isShown && served(image) == "picture $id" } }

        MainScreen.tap(pictures[0])
        val gallery = ScreenSteps.follow(activity, ShowImagesActivity::class.java)
        val list = gallery.findViewById<RecyclerView>(R.id.recycler_view)
        StandIn.awaitTrue("the gallery's pictures") {
            MainScreen.draw(gallery)
            (0 until list.childCount).map { served(list.getChildAt(it).findViewById(R.id.thumbnail)) }.let { it == listOf("picture 50", "picture 51") }
        }
        own.stop()
    }

    @Test
    fun aLikeOnTheThreadIsKeptByTheServer() {
        val thread = openThread("Lunch at noon")
        StandIn.awaitTrue("the like button") { thread.findViewById<View>(R.id.footerText)?.isShown == true }
        MainScreen.tap(thread.findViewById(R.id.footerText))
        StandIn.awaitTrue("the server's like") { serverWall().single().likes.map { it.id } == listOf(1L) }
    }
}
