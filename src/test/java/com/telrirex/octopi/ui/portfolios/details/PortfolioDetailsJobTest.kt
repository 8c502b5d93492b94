package com.telrirex.octopi.ui.portfolios.details

import android.view.View
import app.details.BaseDetailsFragment
import app.sync.StandIn
import com.google.gson.JsonParser
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.uiglobal.comment.CommentBar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Path

/** A portfolio's details screen against the stand-in server, seeded with one portfolio. */
@RunWith(RobolectricTestRunner::class)
class PortfolioDetailsJobTest {
    private fun seed(): Path {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.add("portfolios", JsonParser.parseString("""[{"id": 300, "name": "Growth", "description": "", "KPIs": [],
            "stakeholders": [], "admins": [], "contentCount": 0, "goals": "", "account": {"id": 1, "name": "Lind Studio"},
            "remindersDate": null, "remindersSettings": null, "projectAttributes": {"visible": []}}]"""))
        return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.toPath()
    }

    @get:Rule
    val server = StandIn.signedIn(seed())

    @Test
    fun aCommentPostedOnAPortfolioIsKeptByTheServer() {
        val intent = PortfolioDetailsActivity.createIntent(300, BaseDetailsFragment.Tab.COMMENTS)
        val activity = Robolectric.buildActivity(PortfolioDetailsActivity::class.java, intent).setup().get()
        StandIn.awaitTrue("the portfolio") { AppDatabase.get().portfolioDao().get(300) != null }
        val bar = activity.findViewById<CommentBar>(R.id.comment_bar)
        bar.editText.onFocusChangeListener.onFocusChange(bar.editText, true)
        bar.editText.setText("Budget approved")
        bar.findViewById<View>(R.id.iconViewFour).performClick()

        StandIn.awaitTrue("the server's comment") {
            StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId.Portfolio(300), 0, it) }
                .data.map { it.text } == listOf("Budget approved")
        }
    }
}
