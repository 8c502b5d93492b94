package com.telrirex.octopi.data

import android.os.Looper
import androidx.lifecycle.Observer
import com.telrirex.octopi.sync.api_models.ApiDocument
import com.telrirex.octopi.sync.api_models.ApiTeam
import com.telrirex.octopi.sync.api_models.ApiTeamMember
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The app's own AppDatabase, opened on the application context: what the DAOs write, their
 * queries read back, relations included, and table observers hear the changes.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db: AppDatabase get() = AppDatabase.get()

    private val project = SimpleProject(10, "Apollo")

    @After
    fun closeDatabase() {
        AppDatabase.close()
    }

    @Test
    fun boardIsReadWithItsColumnsAndLabelsAndCardWithItsParts() {
        db.boardDao().insert(Board(1, "Launch", project = project))
        db.boardColumnDao().insert(listOf(BoardColumn(1, 1, "Planned", 2, null), BoardColumn(2, 1, "Doing", 1, 3)))
        db.boardLabelDao().insert(BoardLabel(7, 1, "Urgent", 0))
        val creator = SimpleUser(5, "Ann", null)
        db.cardDao().insert(Card(id = 100, boardId = 1, boardColumnId = 2, title = "Fuel", project = project, creator = creator,
            assignee = SimpleUser(6, "Bob", "bob.png"), dueDate = DateTime(1_700_000_000_000)))
        db.cardContributorDao().insert(CardContributor(100, 1, SimpleUser(8, "Cid", null)))

        val board = db.boardDao().getBoardWithParts(1)!!
        assertEquals("Launch", board.name)
        assertEquals(listOf("Doing", "Planned"), board.columns.map { it.name })
        assertEquals(listOf("Urgent"), board.labels.map { it.name })
        assertEquals(project, board.project)

        val card = db.cardDao().get(100, true)!!
        assertEquals("Fuel", card.title)
        assertEquals(creator, card.creator)
        assertEquals("Bob", card.assignee!!.userName)
        assertEquals(1_700_000_000_000, card.dueDate!!.millis)
        assertEquals(listOf(8L), card.contributors.map { it.user.userId })

        // Deleting the board cascades to its columns.
        db.boardDao().delete(board)
        assertNull(db.boardDao().getBoardWithParts(1))
        assertTrue(db.boardColumnDao().getList(1).isEmpty())
    }

    @Test
    fun planletIsReadBackByIdAndProject() {
        val start = Date(1_700_000_000_000)
        val end = Date(1_700_086_400_000)
        db.planletDao().insert(Planlet(3, 10, null, "1.2", "Design", "", start, end, 2, 0, 0, 1, false, 0, 60, null, 0, 0, 0, false, 1))

        val planlet = db.planletDao().get(3)!!
        assertEquals("Design", planlet.name)
        assertEquals("1.2", planlet.wbsId)
        assertEquals(start, planlet.getStartDate())
        assertEquals(listOf(3L), db.planletDao().getList(10).map { it.id })
    }

    @Test
    fun documentsOfAContainerAreReplacedAndReadBack() {
        db.documentDao().replace(40, listOf(apiDocument(1, "old.txt")))
        db.documentDao().replace(40, listOf(apiDocument(2, "plan.pdf"), apiDocument(3, "notes.txt")))

        assertEquals(listOf(2L, 3L), db.documentDao().getList(40).map { it.id }.sorted())
        val document = db.documentDao()[2]!!
        assertEquals("plan.pdf", document.name)
        assertEquals(77L, document.policyId)
        assertEquals(SimpleUser(5, "Ann", null), document.createdBy)
        assertNull(document.modifiedBy)
        assertEquals(1_700_000_000L, document.modifiedTime)
        assertNull(db.documentDao()[1])
    }

    @Test
    fun teamsAreReplacedWithTheirMembers() {
        db.teamDao().replaceAll(listOf(ApiTeam(4, "Crew", "Flight crew", "crew.png",
            listOf(ApiTeamMember(5, "Ann", "ann.png", false), ApiTeamMember(6, "Bob", "bob.png", true)))))

        assertEquals("Crew", db.teamDao().get(4)!!.getName())
        assertEquals(listOf("Ann", "Bob"), db.teamMemberDao().getList(4).map { it.name })
    }

    @Test
    fun commentIsReadWithLikesMentionsAttachmentsAndReplies() {
        val author = SimpleUser(5, "Ann", null)
        db.commentDao().insert(Comment("c1", "100", Comment.CommentType.CARD, 10, "Hi @Bob", 1000, 1000, 1, author))
        db.commentDao().insert(Comment("c2", "c1", Comment.CommentType.COMMENT, 10, "Hello", 2000, 2000, 0, author))
        db.commentDao().insertLikes(listOf(CommentLike("c1", 6, "Bob", null)))
        db.commentDao().insertMentionedNames(listOf(CommentMentionedName("c1", 10, 6, "Bob", "user")))
        db.attachmentDao().insert(Attachment(9, "c1", Attachment.ArtifactType.COMMENT, 0, "a.png", "image/png", 5, "http://a"))

        val comment = db.commentDao().getCommentWithParts("c1")!!
        assertEquals(listOf(6L), comment.likes.map { it.userId })
        assertEquals(listOf("Bob"), comment.mentionedNames.map { it.name })
        assertEquals(listOf(9L), comment.attachments.map { it.getId() })
        assertEquals(listOf("Hello"), comment.comments.map { it.text })
    }

    @Test
    fun checklistIsReadWithItsItemsAndDeletingItDeletesThem() {
        db.checklistDao().insert(Checklist("k1", "100", Checklist.ArtifactType.CARD, 2, 1))
        db.checklistDao().insertChecklistItems(listOf(
            ChecklistItem("i2", "k1", "100", Checklist.ArtifactType.CARD, "Second", 2, false),
            ChecklistItem("i1", "k1", "100", Checklist.ArtifactType.CARD, "First", 1, true)))

        val checklist = db.checklistDao().getWithParts("100", Checklist.ArtifactType.CARD)!!
        assertEquals("k1", checklist.id)
        assertEquals(setOf("First", "Second"), checklist.items.map { it.title }.toSet())
        assertNull(db.checklistDao().getWithParts("100", Checklist.ArtifactType.PRIVATE))

        db.checklistDao().delete("100", Checklist.ArtifactType.CARD)
        assertNull(db.checklistDao().getItem("i1"))
    }

    @Test
    fun usersAreReadForAListOfIds() {
        db.simpleUserDao().insert(listOf(SimpleUser(1, "Ann", null), SimpleUser(2, "Bob", null), SimpleUser(3, "Cid", null)))

        assertEquals(listOf("Ann", "Cid"), db.simpleUserDao().getForIds(listOf(1, 3)).map { it.userName }.sorted())
        assertEquals("Bob", db.simpleUserDao()[2]!!.userName)
    }

    @Test
    fun tableObserverHearsAChangeToItsTable() {
        val observer = object : DBTableObserver<List<String>>(arrayOf("Team")) {
            override fun onLoadInBackground(): List<String> = db.teamDao().getAll().map { it.getName() }
        }
        val liveData = DBTableObserverLiveData(observer)
        val seen = ArrayList<List<String>>()
        val recorder = Observer<List<String>> { seen.add(it) }
        liveData.observeForever(recorder)
        waitFor { seen.isNotEmpty() }

        db.teamDao().insert(Team(4, "Crew", "Flight crew", null))
        db.invalidationTracker.refreshVersionsSync()
        waitFor { seen.last() == listOf("Crew") }
        liveData.removeObserver(recorder)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    private fun apiDocument(id: Long, name: String): ApiDocument {
        return ApiDocument(id, 40, 10, "1", "file", null, null, name, name, "Docs", "text/plain", null, null, 0, 12,
            null, null, 5, "Ann", 1_700_000_000.0, 1_690_000_000.0, false, false, false, "write", null, false,
            com.telrirex.octopi.sync.api_models.ApiDocumentDlpPolicy(77), null, null)
    }
}
