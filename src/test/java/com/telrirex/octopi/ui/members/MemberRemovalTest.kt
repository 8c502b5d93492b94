package com.telrirex.octopi.ui.members

import android.os.Looper
import android.widget.GridView
import app.member.ListItem
import app.sync.StandIn
import app.sync.fetch.ProjectsSync
import app.ui.binding.MainNavigationBinding
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.navigation.MainNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Path
import java.time.Duration

/** The members screen of the Website, which the seed's user administers, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MemberRemovalTest {
    private fun member(id: Long, first: String, last: String) = """{"id": $id, "project_id": 10, "name": "$first $last",
        "first_name": "$first", "last_name": "$last", "email": "${first.lowercase()}@example.org", "avatar": null,
        "pending": false, "role": "member", "type": "user"}"""

    /** The seed in stubs/server with the user as the Website's admin and its two members, written to a temporary file. */
    private fun seed(): Path {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("projects")[0].asJsonObject.addProperty("membership_type", "admin")
        seed.add("project_members", JsonParser.parseString("[" + member(1, "Ada", "Lind") + "," + member(2, "Bo", "Ek") + "]"))
        return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath()
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    @Test
    fun anAdminRemovesAMemberFromTheMembersScreen() {
        StandIn.sync(ProjectsSync())
        PPApplication.setCurrentProject(AppDatabase.get().projectDao()[10]!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MainNavigationBinding.bind(activity.findViewById<MainNavigationView>(R.id.navigation_view)).navigationViewHelpFaq.performClick()
        StandIn.awaitTrue("the members screen") { activity.supportFragmentManager.findFragmentById(R.id.content_container) is MemberListFragment }
        val grid = activity.supportFragmentManager.findFragmentById(R.id.content_container)!!.requireView().findViewById<GridView>(R.id.grid)
        fun names() = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ListItem).text }
        StandIn.awaitTrue("the members") { names().contains("Bo Ek") }

        grid.onItemLongClickListener.onItemLongClick(grid, null, names().indexOf("Bo Ek"), 0)
        StandIn.awaitTrue("the dialog") { activity.supportFragmentManager.fragments.any { it is RemoveMemberDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RemoveMemberDialog>().single()
        StandIn.awaitTrue("the dialog's buttons") { dialog.positiveButton != null }
        dialog.positiveButton.performClick()
        StandIn.awaitTrue("the removal") { names() == listOf(activity.getString(R.string.Members), "Ada Lind") }
    }
}
