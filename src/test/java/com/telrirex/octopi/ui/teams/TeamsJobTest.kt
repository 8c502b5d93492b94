package com.telrirex.octopi.ui.teams

import app.sync.fetch.TeamSyncJob
import com.telrirex.octopi.data.AppDatabase
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.telrirex.octopi.ui.teams.assignments.AcceptDenyRequestActivity
import com.telrirex.octopi.ui.teams.assignments.RequestDecisionHandler
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.data.TeamRequest
import com.telrirex.octopi.data.TeamRequestHolder
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.ui.teams.messages.CreatePostActivity

@RunWith(RobolectricTestRunner::class)
class TeamsJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /** The composition under [view], laid out on a phone-sized screen. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(view: View): SemanticsNode {
        // The screens' state is written outside a composition: its change is announced here
        Snapshot.sendApplyNotifications()
        // A measure at an unchanged size is skipped unless forced
        generateSequence(composeRoot(view) as View?) { if (it === view) null else it.parent as? View }.forEach { it.forceLayout() }
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 2000)
        // A changed list asks only for a draw, which never comes here: its pending measure runs now
        return composeRoot(view)!!.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun clickable(view: View, text: String) =
        nodes(root(view)).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config && text in texts(it) }

    private fun tap(view: View, text: String) = clickable(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()

    /** The Teams section of the main screen, with the Web team's [tab] chosen. */
    private fun openTeamTab(tab: Int): Pair<MainActivity, View> {
        val activity = MainScreen.start()
        val screen = MainScreen.open(activity, activity.getString(R.string.nav_teams)).requireView()
        assertEquals(activity.getString(R.string.nav_teams), activity.supportActionBar!!.title)
        // The section lies over My work, which must not show through it
        assertNotNull(screen.background)
        StandIn.awaitTrue("the team") { clickable(screen, "Web team") != null }
        tap(screen, "Web team")
        StandIn.awaitTrue("the team's tabs") { clickable(screen, activity.getString(tab)) != null }
        tap(screen, activity.getString(tab))
        return activity to screen
    }

    @Test
    fun aTeamsRequestIsAcceptedOnItsScreenWithTheChosenAssignee() {
        val (main, inbox) = openTeamTab(R.string.team_tab_assignments)
        // The request's accept chip (the card around it opens the card)
        val accept = {
            nodes(root(inbox)).firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Accept" } }
        }
        StandIn.awaitTrue("the request's accept chip") { accept() != null }
        accept()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val controller = Robolectric.buildActivity(AcceptDenyRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val activity = controller.get()
        val screen = activity.findViewById<View>(R.id.container)
        StandIn.awaitTrue("the team's people") { AppDatabase.get().accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.TEAM, "40").size == 2 }
        tap(screen, activity.getString(R.string.member_hint))
        StandIn.awaitTrue("the assignee picker") { ShadowDialog.getLatestDialog()?.let { clickable(it.window!!.decorView, "Ada Lind") } != null }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Ada Lind")
        StandIn.awaitTrue("the accept button") { clickable(screen, activity.getString(R.string.AddAsTeamMember)) != null }
        // The button's blocking progress circle asks for a frame in every frame; Robolectric's choreographer
        // (not paused by default) moves the clock on and draws each one at once, so no idle would end.
        // Paused, its frames wait for the clock, which only the test's bounded waits move on.
        ShadowChoreographer.setPaused(true)
        tap(screen, activity.getString(R.string.AddAsTeamMember))
        StandIn.awaitTrue("the answer") { activity.isFinishing }
        // The system destroys the finished screen: its composition, and the circle's frames, end with it
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        StandIn.sync(TeamSyncJob(40))
        assertEquals(emptyList<Long>(), AppDatabase.get().teamRequestDao().getList(40).map { it.id })
        StandIn.storeCard(200)
        assertEquals(1L, AppDatabase.get().cardDao().get(200, false)!!.assignee!!.userId)
    }

    @Test
    fun aPostWrittenForTheTeamIsListedInItsMessages() {
        val (main, messages) = openTeamTab(R.string.team_tab_messages)
        StandIn.awaitTrue("the empty messages") { main.getString(R.string.team_messages_empty_message) in texts(root(messages)) }
        // The messages' floating button, the one control without a text
        nodes(root(messages)).last { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(CreatePostActivity::class.java, started).setup()
        var form = controller.get().findViewById<View>(R.id.create_post_window_view)
        val send = controller.get().getString(2131951837)
        // A blank text is no post
        assertNull(clickable(form, send))
        nodes(root(form)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Demo on Friday with "))
        // Bo, tagged with the person button, stays tagged when the screen is made again
        StandIn.awaitTrue("the team's people") { AppDatabase.get().accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.TEAM, "40").size == 2 }
        nodes(root(form)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StandIn.awaitTrue("the people to tag") { ShadowDialog.getLatestDialog()?.let { clickable(it.window!!.decorView, "Bo Ek") } != null }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Bo Ek")
        controller.recreate()
        val post = controller.get()
        form = post.findViewById(R.id.create_post_window_view)
        StandIn.awaitTrue("the post button") { clickable(form, send) != null }
        tap(form, send)
        StandIn.awaitTrue("the post") { post.isFinishing }
        shadowOf(main).receiveResult(started, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        StandIn.awaitTrue("the team's messages") { "Demo on Friday with @Bo Ek" in texts(root(messages)) }
        val typeId = started.getParcelableExtra<CommentTypeId>("commentTypeId")!!
        assertEquals(listOf(mapOf("2" to "Bo Ek")), StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(typeId, 0, it) }.data.map { it.atRefs })
    }

    @Test
    fun teamsAreListedByNameWhateverItsCase() {
        val seed = StandIn.seed()
        seed.getAsJsonArray("teams").add(seed.getAsJsonArray("teams")[0].deepCopy().asJsonObject.apply { addProperty("id", 41); addProperty("name", "design crew") })
        val own = StandIn.start(StandIn.seedFile(seed.toString()))
        StandIn.signIn()
        val activity = MainScreen.start()
        val screen = MainScreen.open(activity, activity.getString(R.string.nav_teams)).requireView()
        StandIn.awaitTrue("both teams") { texts(root(screen)).containsAll(listOf("Web team", "design crew")) }
        assertEquals(listOf("design crew", "Web team"), texts(root(screen)).filter { it == "Web team" || it == "design crew" })
        own.stop()
    }

    @Test
    fun aRequestDecisionWithoutAScreenToStartFromIsDropped() {
        val request = TeamRequest(40, 300, 200, "card", DateTime.now(), true)
        RequestDecisionHandler(PPApplication.getApp(), 40, TeamRequestHolder(request)).invoke(true)
        assertNull(shadowOf(PPApplication.getApp()).nextStartedActivity)
    }
}
