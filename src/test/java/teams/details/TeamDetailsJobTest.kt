package teams.details

import android.view.View.MeasureSpec
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.member.MemberDetailsFragment
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.board.BoardViewFragment
import com.telrirex.octopi.ui.main.MainActivity
import org.joda.time.DateTime
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset

/** The seed's Web team from the teams section of the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TeamDetailsJobTest {
    @get:Rule val standIn = StandIn.signedIn()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private lateinit var activity: MainActivity

    /** The root of the teams screen's composition, laid out on a phone-sized screen. */
    private fun screen(): SemanticsNode {
        // The view model's state is written outside a composition: its change is announced here
        Snapshot.sendApplyNotifications()
        val view = activity.supportFragmentManager.findFragmentById(R.id.content_container)!!.requireView() as ComposeView
        // A changed list asks only for a draw, and a measure at an unchanged size is skipped unless forced
        view.forceLayout()
        view.getChildAt(0).forceLayout()
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 3000)
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun tap(text: String) = nodes(screen()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aTeamShowsItsMembersWorkspacesBoardsAndWorkloadAndOpensAPinnedBoard() {
        activity = MainScreen.start()
        MainScreen.open(activity, activity.getString(R.string.nav_teams))
        StandIn.awaitTrue("the team") { "Web team" in texts(screen()) }
        tap("Web team")
        val today = DateTime(LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000).toString("d MMM")
        val shown = listOf("Builds the website", "Ada Lind", "Bo Ek", "Website", "Sprint board (Website)", "$today: 1")
        StandIn.awaitTrue("the team's details") { texts(screen()).containsAll(shown) }

        tap("Bo Ek")
        StandIn.awaitTrue("the member's details") { activity.supportFragmentManager.fragments.any { it is MemberDetailsFragment } }
        tap("Sprint board (Website)")
        StandIn.awaitTrue("the board") { activity.supportFragmentManager.findFragmentById(R.id.content_container) is BoardViewFragment }
    }
}
