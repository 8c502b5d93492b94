package com.telrirex.octopi.ui.board

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.board.swimlane.CanvasBoardLayout
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.MoveCardFromDrag
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.ui.board.board_settings.BoardSettingsActivity
import com.telrirex.octopi.ui.board.boardview.BoardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.filters.BoardFiltersActivity
import com.telrirex.octopi.ui.board.logbook.LogBookWebViewFragment
import com.telrirex.octopi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.sync.ScreenSteps
import settings.LabelEditDialog

/** The board view's drag, its filters, its settings and the logbook, each from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {
    @get:Rule
    val standIn = StandIn.signedIn()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun text(root: View, text: String) = views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** The rows of a list, laid out on a tall screen; a row that is leaving it (an old one, still animated out) is none. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }

    /** The main screen showing the seed's board, opened from the Boards section. */
    private fun board(): MainActivity = MainScreen.start().also { BoardScreen.open(it) }

    private fun dialog() = shadowOf(Looper.getMainLooper()).idle().let { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing } }

    private fun serverBoard() = StandIn.call<ApiBoard> { PPApplication.getApiClient().getBoard(100, it) }

    @Test
    fun filtersNarrowTheBoardToTheChosenAssignee() {
        StandIn.call<ApiCard> { PPApplication.getApiClient().createCard(10, """{"board_id": 100, "column_id": 101, "title": "Unassigned"}""", it) }
        val main = board()
        BoardScreen.menuItem(main, "Filter")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(BoardFiltersActivity::class.java.name, started.intent.component!!.className)

        val controller = Robolectric.buildActivity(BoardFiltersActivity::class.java, started.intent).setup()
        val filters = controller.get()
        val root = filters.window.decorView
        val row = { title: String -> rows(views(root).filterIsInstance<RecyclerView>().single()).firstOrNull { text(it, title) != null } }
        val assignedTo = PPApplication.getApp().getString(R.string.Assigned_to_title) + " "
        StandIn.awaitTrue("the assignee header") { row(assignedTo) != null }
        MainScreen.tap(row(assignedTo)!!)
        StandIn.awaitTrue("the assignees") { row("Bo Ek") != null }
        MainScreen.tap(row("Bo Ek")!!)
        filters.onBackPressed()
        assertTrue(filters.isFinishing)
        controller.pause().stop().destroy()

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        StandIn.awaitTrue("the filtered board") { text(main.window.decorView, "1 of 2 cards") != null }
    }

    @Test
    fun settingsRenameAddAndRemoveColumns() {
        val main = board()
        BoardScreen.menuItem(main, "Board settings")
        val settings = Robolectric.buildActivity(BoardSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = settings.window.decorView
        val columns = { rows(views(root).filterIsInstance<RecyclerView>().first()) }
        val names = { columns().map { (it.tag as com.telrirex.octopi.data.BoardColumn).name } }
        StandIn.awaitTrue("the columns") { names() == listOf("To do", "Doing", "Done") }

        columns()[0].performClick()
        views(dialog().window!!.decorView).filterIsInstance<EditText>().first().setText("Backlog")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.awaitTrue("the renamed column") { names() == listOf("Backlog", "Doing", "Done") }

        settings.findViewById<View>(R.id.boardIconImage).performClick()
        views(dialog().window!!.decorView).filterIsInstance<EditText>().first().setText("Review")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.awaitTrue("the new column") { names() == listOf("Backlog", "Doing", "Done", "Review") }

        columns()[1].performLongClick()
        dialog().listView.let { it.performItemClick(it, 1, 1) }
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.awaitTrue("the removed column") { names() == listOf("Backlog", "Done", "Review") }
        assertEquals(listOf("Backlog", "Done", "Review"), serverBoard().columns.map { it.name })
    }

    /** A long press on the card, then a drag to the point and a release, as a finger does it. */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val down = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (step in 1..10) {
            val time = android.os.SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun draggedCardMovesToAnotherColumnAndARefusedMoveGoesBack() {
        val main = board()
        val boardView = views(main.window.decorView).filterIsInstance<BoardView>().single()
        val layout = BoardView::class.java.getDeclaredField("layout").apply { isAccessible = true }.get(boardView) as CanvasBoardLayout
        @Suppress("UNCHECKED_CAST")
        val card = { (CanvasBoardLayout::class.java.getDeclaredField("cardViewsById").apply { isAccessible = true }.get(layout) as Map<Long, CanvasCardView>)[200L]!! }
        val column = { id: Int -> layout.getColumns().first { it.column.columnId == id }.displayBounds }
        StandIn.awaitTrue("the card on the board") { card().displayBounds.height() > 0 }
        val cardOnServer = { StandIn.call<ApiCard> { PPApplication.getApiClient().getCard(200, it) }.columnId }

        drag(boardView, card().displayBounds.centerX(), card().displayBounds.centerY(), column(102).centerX(), column(102).bottom + card().displayBounds.height())
        StandIn.awaitTrue("the move on the server") { cardOnServer() == 102 }
        assertEquals(102, card().column.column.columnId)

        // The server has removed the column that the board still shows: the move is refused.
        StandIn.call<okhttp3.ResponseBody> { PPApplication.getApiClient().deleteBoardColumn(100, 103, it) }
        var refused = false
        val listener = object : SyncListener.SyncListener2() {
            override fun onUploadDone(syncUpload: SyncUpload) { refused = refused || (syncUpload is MoveCardFromDrag && !syncUpload.isSuccess) }
        }
        SyncManager.getInstance().addListener(listener)
        drag(boardView, card().displayBounds.centerX(), card().displayBounds.centerY(), column(103).centerX(), column(103).bottom + card().displayBounds.height())
        StandIn.awaitTrue("the card back in its column") { refused && card().column.column.columnId == 102 && AppDatabase.get().cardDao().get(200, false)!!.boardColumnId == 102 }
        assertEquals(102, cardOnServer())
        SyncManager.getInstance().removeListener(listener)
    }

    @Test
    fun logBookShowsTheWorkspaceLogPageOfTheServer() {
        val main = MainScreen.start()
        // The main screen's fetch of the user's state shows the logbook in the drawer.
        StandIn.awaitTrue("the user's state") { AppPreferences.requireInstance().isFeatures }
        assertTrue(MainScreen.open(main, main.getString(R.string.LOG_BOOK)) is LogBookWebViewFragment)
        val web = views(main.window.decorView).filterIsInstance<WebView>().single()
        // Only the seed's second workspace has a logbook.
        StandIn.awaitTrue("the log page") { shadowOf(web).lastLoadedUrl == "http://127.0.0.1:${standIn.port()}/#/project/11/logbook" }
    }

    @Test
    fun aBoardsLabelIsRenamedInItsSettings() {
        val activity = MainScreen.start()
        ScreenSteps.tapText(MainScreen.open(activity, activity.getString(R.string.nav_boards)).requireView(), "Sprint board")
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        StandIn.awaitTrue("the board's settings") { menu.findItem(R.id.action_board_settings)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_board_settings, 0)
        val settings = ScreenSteps.follow(activity, BoardSettingsActivity::class.java)
        ScreenSteps.tapText(settings.window.decorView, "Red")
        val dialog = ScreenSteps.await(settings, LabelEditDialog::class.java).requireDialog() as AlertDialog
        MainScreen.find(dialog.window!!.decorView) { it is EditText }!!.let { (it as EditText).setText("Urgent") }
        MainScreen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        StandIn.awaitTrue("the label's name on the server") {
            StandIn.call<ApiBoard> { PPApplication.getApiClient().getBoard(100, it) }.labels.first { it.id == 0 }.name == "Urgent"
        }
    }
}
