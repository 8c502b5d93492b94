package com.telrirex.octopi.ui.conversations

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.StandIn
import app.sync.fetch.CommentsSync
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import android.widget.EditText
import app.sync.MainScreen
import app.sync.ScreenSteps
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowPopupMenu
import com.google.gson.JsonParser
import com.telrirex.octopi.data.Comment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConversationsJobTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandIn.start()
        StandIn.signIn()
        StandIn.sync(ProjectsSync())
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[10]!!)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aStartedConversationIsListedOnTheWallAndItsCommentShowsInIt() {
        val intent = android.content.Intent(PPApplication.getApp(), CreateConversationActivity::class.java)
            .putExtra("Project", PPApplication.getCurrentProject())
        val activity = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        val input = activity.findViewById<AutoCompleteTextView>(R.id.input_message)
        val post = activity.findViewById<View>(R.id.button_post)
        input.onFocusChangeListener.onFocusChange(input, true)
        // Blank text is no post: the button stays hidden
        input.setText("  ")
        assertEquals(View.GONE, post.visibility)
        input.setText("Kick-off on Monday")
        post.performClick()
        StandIn.awaitTrue("the post") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val wall = CommentTypeId.Wall(PPApplication.getCurrentProject())
        AppDatabase.get().commentDao().delete(wall.id, wall.type)
        StandIn.sync(CommentsSync(wall))
        var list: ConversationListLoader.Data? = null
        ConversationListLoader().observeForever { list = it }
        StandIn.awaitTrue("the wall") { list?.conversations?.size == 1 }
        assertEquals("Kick-off on Monday", list!!.conversations[0].text)

        val postId = list!!.conversations[0].getCommentTypeId()
        StandIn.sync(CreateComment.create(postId, "Count me in", "Count me in"))
        StandIn.sync(CommentsSync(postId))
        var details: ConversationLoader.Data? = null
        ConversationLoader(postId).observeForever { details = it }
        StandIn.awaitTrue("the conversation") { details?.conversation?.comments?.size == 1 }
        assertEquals("Count me in", details!!.conversation!!.comments[0].text)
    }

    @Test
    fun aLikeOnTheConversationScreenIsKeptByTheServer() {
        val wall = CommentTypeId.Wall(PPApplication.getCurrentProject())
        StandIn.sync(CreateComment.create(wall, "Lunch at noon", "Lunch at noon"))
        StandIn.sync(CommentsSync(wall))
        val postId = AppDatabase.get().commentDao().getCommentsWithParts(wall).single().getCommentTypeId()

        val activity = Robolectric.buildActivity(ConversationDetailsActivity::class.java,
            ConversationDetailsActivity.createCommentTypeIntent(postId)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        StandIn.awaitTrue("the conversation") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.footerTimeText).performClick()

        var details: ConversationLoader.Data? = null
        ConversationLoader(postId).observeForever { details = it }
        StandIn.awaitTrue("the server's like") {
            StandIn.sync(CommentsSync(postId))
            details?.conversation?.likes?.map { it.userId } == listOf(1L)
        }
    }

    @Test
    fun aPostIsEditedFromItsScreenThenDeletedWithItsComments() {
        // The seed with the user's post on the Website's wall and Bo's comment on it
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val by = { id: Int, name: String -> """{"id": $id, "name": "$name", "first_name": null, "last_name": null, "avatar": null}""" }
        val comment = { id: Int, on: String, kind: String, text: String, writer: String -> """{"id": $id, "item_id": "$on", "item_name": "$kind",
            "text": "$text", "created_at": 1769936400.0, "updated_at": 1769936400.0, "num_comments": 0, "created_by": $writer,
            "likes": [], "comments": [], "attachments": [], "at_refs": {}}""" }
        seed.add("comments", JsonParser.parseString("[" + comment(800, "0", "wall", "The new site goes live in March", by(1, "Ada Lind")) + "," +
            comment(801, "800", "post", "Great news", by(2, "Bo Ek")) + "]"))
        val own = StandInServer.start(0, File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath())
        StandIn.useServer(own.port())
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
            StandIn.awaitTrue("the post's text") { ScreenSteps.findText(list, text)?.isShown == true }
            ScreenSteps.findText(list, text)!!.performLongClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            val choice = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == activity.getString(item) }
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(choice)
        }

        // Its writer edits the post in place and saves it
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
}
