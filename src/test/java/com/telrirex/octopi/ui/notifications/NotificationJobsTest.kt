package com.telrirex.octopi.ui.notifications

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.sync.MainScreen
import app.sync.StandIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.Notification
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity
import com.telrirex.octopi.ui.documents.DocumentFolderDetailsActivity
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.meetings.details.MeetingDetailActivity
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity
import com.telrirex.octopi.ui.portfolios.details.PortfolioDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/** The notifications of the main screen: those that the server lists, and one handed to it by a push. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @get:Rule
    val server = StandIn.signedIn(seed())

    /** What a notification names (its source, or what [fill] adds), and the screen and extra that open it. */
    private class Target(val source: String, val id: String, val screen: Class<*>, val extra: String, val value: Any,
                         val project: Long = 10, val fill: JsonObject.() -> Unit = {})

    companion object {
        private val types = Notification.Type.values().filter { it != Notification.Type.UNKNOWN }

        /** Each type's item, grouped by the screen that opens it. */
        private fun target(type: Notification.Type): Target = with(type.name) {
            val comment = { url: String -> { json: JsonObject -> json.addProperty("url", url) } }
            when {
                startsWith("CARD_") -> Target("action", "200", CardDetailsActivity::class.java, "cardId", 200L)
                startsWith("CONVERSATION_POST_") -> Target("post", "900", ConversationDetailsActivity::class.java, "conversationId", CommentTypeId.Post("900", 10))
                startsWith("CONVERSATION_COMMENT_") -> Target("comment", "901", ConversationDetailsActivity::class.java, "conversationId",
                    CommentTypeId.Post("900", 10), fill = comment("octopi://wall?post_id=900"))
                this == "DOCUMENT_COMMENT_FOLDER" -> Target("folder", "31", DocumentFolderDetailsActivity::class.java, "documentId", 31L)
                startsWith("DOCUMENT_REVIEW_") && type != Notification.Type.DOCUMENT_REVIEW_WAS_STARTED ->
                    Target("document", "41", DocumentReviewDetailsActivity::class.java, "documentReviewId", 77L, fill = {
                        getAsJsonArray("action_info")[0].asJsonObject.addProperty("type", "review")
                    })
                startsWith("DOCUMENT_") -> Target("document", "41", DocumentDetailsActivity::class.java, "documentId", 41L)
                this == "PLANLET_COMMENT" -> Target("planlet", "120", PlanletDetailsActivity::class.java, "planletId", 120L, 11)
                startsWith("PLANLET_") -> Target("c3", "120", PlanletDetailsActivity::class.java, "planletId", 120L, 11,
                    comment("https://example.org/project/11/plan/120/feed"))
                startsWith("ARTIFACT_") -> Target("planning", "120", PlanletDetailsActivity::class.java, "planletId", 120L, 11) {
                    add("artifact_info", JsonParser.parseString("""{"artifact_type": "planning", "artifact_title": "${get("source").asJsonObject["name"].asString}", "artifact_id": "120"}"""))
                }
                startsWith("MEETING_") -> Target("meeting", "510", MeetingDetailActivity::class.java, "meetingId", "510")
                startsWith("ISSUE_") -> Target("issues2", "300", IssueDetailActivity::class.java, "issueId", 300L)
                else -> Target("monitoritem", "60", PortfolioDetailsActivity::class.java, "portfolioId", 60L)
            }
        }

        /** The seed with a notification of each type from Bo, the i-th naming its item "Item i." and quoting "Comment i.". */
        fun seed(): Path {
            val seed = StandIn.seed()
            seed.add("notifications", JsonArray().apply {
                types.forEachIndexed { i, type ->
                    val target = target(type)
                    add(JsonParser.parseString("""{"id": "n$i", "type": "${type.toString().substringAfter(": ")}", "read": false, "important": false,
                        "is_reminder": false, "creator": {"id": 2, "name": "Bo Ek", "first_name": "Bo", "last_name": "Ek"},
                        "project": {"id": ${target.project}, "name": "Workspace"}, "source": {"type": "${target.source}", "name": "Item $i.", "id": "${target.id}"},
                        "action_info": [{"type": "comment", "name": "Comment $i.", "id": "77"}]}""").asJsonObject.apply(target.fill))
                }
            })
            return StandIn.seedFile(seed.toString())
        }
    }

    @Test
    fun eachNotificationTypeShowsInTheListAndOpensItsItem() {
        val activity = MainScreen.start()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        StandIn.awaitTrue("the notifications button") { toolbar.menu.findItem(R.id.action_notifications) != null }
        MainScreen.tap(toolbar.menu.findItem(R.id.action_notifications).actionView!!)
        val list = activity.findViewById<ViewGroup>(R.id.notification_list).getChildAt(0) as RecyclerView
        StandIn.awaitTrue("the notifications") { list.isShown && list.adapter!!.itemCount == types.size }
        val opened = mutableSetOf<Notification.Type>()
        for (position in 0 until types.size) {
            list.scrollToPosition(position)
            // The row is read and tapped in one go: the list binds its rows again as notifications are read
            StandIn.awaitTrue("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView?.let { it.isShown && it.height > 0 } == true }
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            val lines = listOf(android.R.id.text1, android.R.id.text2).map { row.findViewById<TextView>(it).text?.toString().orEmpty() }
            val type = types[Regex("""(?:Item|Comment) (\d+)\.""").find(lines.joinToString(" "))!!.groupValues[1].toInt()]
            assertFalse("$type reads ${lines[0]}", lines[0].isBlank() || '%' in lines[0])
            row.performClick()
            var intent: Intent? = null
            StandIn.awaitTrue("the item of $type") { intent = shadowOf(activity).nextStartedActivity; intent != null }
            val target = target(type)
            assertEquals("$type opens", target.screen.name, intent!!.component!!.className)
            assertEquals("$type opens", target.value, intent!!.extras!!.get(target.extra))
            opened += type
        }
        assertEquals(types.toSet(), opened)
    }

    @Test
    fun aCardNotificationOpensTheCardItNames() {
        val intent = Intent(PPApplication.getApp(), MainActivity::class.java)
            .putExtra("ExtraNotification", NotificationHolder.forCard("Bo commented", 200))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StandIn.awaitTrue("the card") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CardDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(200L, opened.getLongExtra("cardId", 0))
    }
}
