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
}
