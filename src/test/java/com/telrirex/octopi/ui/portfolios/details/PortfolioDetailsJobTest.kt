package com.telrirex.octopi.ui.portfolios.details

import app.sync.MainScreen
import app.sync.StandIn
import app.sync.ScreenSteps
import com.google.android.material.tabs.TabLayout
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer
import com.telrirex.octopi.uiglobal.comment.CommentBar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A portfolio's details screen, opened from the main screen's Portfolios section, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PortfolioDetailsJobTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun aCommentPostedOnAPortfolioIsKeptByTheServer() {
        val activity = MainScreen.start()
        ScreenSteps.tapComposed(MainScreen.open(activity, activity.getString(R.string.nav_portfolios)).requireView(), "Growth")
        val details = ScreenSteps.follow(activity, PortfolioDetailsActivity::class.java)
        MainScreen.tap(details.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        MainScreen.tap(details.findViewById(R.id.fab))
        val bar = details.findViewById<CommentBar>(R.id.comment_bar)
        bar.editText.setText("Budget approved")
        MainScreen.tap(bar.findViewById(R.id.iconViewFour))

        StandIn.awaitTrue("the server's comment") {
            StandIn.call<ApiCommentsContainer> { PPApplication.getApiClient().getCommentsPage(CommentTypeId.Portfolio(300), 0, it) }
                .data.map { it.text } == listOf("Budget approved")
        }
    }
}
