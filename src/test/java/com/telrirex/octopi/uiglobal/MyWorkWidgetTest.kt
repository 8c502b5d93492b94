package com.telrirex.octopi.uiglobal

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widget lists the user's work from the stand-in server, and a tap opens the card. */
@RunWith(RobolectricTestRunner::class)
class MyWorkWidgetTest {
    @get:Rule
    val server = StandIn.signedIn()

    @Test
    fun theWidgetListsTheAssignmentsAndATapOpensTheCard() {
        val app = PPApplication.getApp()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(MyWorkWidget::class.java, R.layout.widget_my_work)
        // The home screen asks the widget's list for its rows; the list fetches the user's work and the widget shows its count.
        val rows = MyWorkRemoteViewsFactory(app).apply { onCreate(); onDataSetChanged() }
        StandIn.awaitTrue("the count") { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.my_work_widget_header_title).text.toString() == "1" }
        rows.onDataSetChanged()
        assertEquals(1, rows.count)

        val tap = Intent(app, MyWorkWidget::class.java).setAction("com.telrirex.octopi.my_work_widget.LIST_ITEM_CLICKED")
            .putExtra("com.telrirex.octopi.my_work_widget.LIST_ITEM_EXTRA", AppDatabase.get().assignmentDao().getAll().single())
        MyWorkWidget().onReceive(app, tap.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CardDetailsActivity::class.java.name, opened.component!!.className)
        rows.onDestroy()
    }
}
