package com.telrirex.octopi.ui.conversations

import app.sync.fetch.CommentsSync
import app.sync.fetch.ProjectsSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.CreateConversation
import com.telrirex.octopi.ui.StandInSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationsJobTest {
    private lateinit var session: StandInSession

    @Before
    fun start() {
        session = StandInSession()
        session.run(ProjectsSync())
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[10]!!)
    }

    @After
    fun stop() = session.stop()

    @Test
    fun aStartedConversationIsListedOnTheWallAndItsCommentShowsInIt() {
        val wall = CommentTypeId.Wall(PPApplication.getCurrentProject())
        session.run(CreateConversation(wall, "Kick-off on Monday", emptyList()))
        AppDatabase.get().commentDao().delete(wall.id, wall.type)
        session.run(CommentsSync(wall))

        var list: ConversationListLoader.Data? = null
        ConversationListLoader().observeForever { list = it }
        session.awaitTrue("the wall") { list?.conversations?.size == 1 }
        val post = list!!.conversations[0]
        assertEquals("Kick-off on Monday", post.text)

        val postId = post.getCommentTypeId()
        session.run(CreateComment.create(postId, "Count me in", "Count me in"))
        session.run(CommentsSync(postId))
        var details: ConversationLoader.Data? = null
        ConversationLoader(postId).observeForever { details = it }
        session.awaitTrue("the conversation") { details?.conversation?.comments?.size == 1 }
        assertEquals("Count me in", details!!.conversation!!.comments[0].text)
    }
}
