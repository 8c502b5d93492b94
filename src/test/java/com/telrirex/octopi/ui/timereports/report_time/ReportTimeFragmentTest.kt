package com.telrirex.octopi.ui.timereports.report_time

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.sync.api_models.ApiTimeReport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ReportTimeFragment takes hours as typed, with a comma or a dot, and reports them as whole minutes. */
@RunWith(RobolectricTestRunner::class)
class ReportTimeFragmentTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Before
    fun storeTheCard() {
        StandIn.storeCard(200)
    }

    private fun serverMinutes() = StandIn.call<List<ApiTimeReport>> { PPApplication.getApiClient().getTimeReports("cards", "200", 10, it) }.map { it.minutes }

    @Test
    fun hoursTypedWithACommaAreReportedAsRoundedMinutes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ReportTimeFragment.newInstance(200, TimeReport.ArtifactType.CARDS, 10)
        dialog.showReportDialog(activity.supportFragmentManager)
        StandIn.awaitTrue("the dialog") { dialog.view != null }
        val input = dialog.requireView().findViewById<EditText>(R.id.report_input)

        input.setText("")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        input.setText("1,255")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.awaitTrue("the report") { serverMinutes().isNotEmpty() }
        assertEquals(listOf(75L), serverMinutes())
    }
}
