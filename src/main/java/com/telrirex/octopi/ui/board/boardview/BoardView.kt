package com.telrirex.octopi.ui.board.boardview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import analytics.EventSource
import app.board.drag.CardDragController
import app.board.swimlane.BoardInteractionListener
import app.board.swimlane.CanvasBoardLayout
import app.details.OfflineIndicatorManager
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardColumn
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.cards.MoveCardFromDrag
import com.telrirex.octopi.ui.board.CreateCardActivity
import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardItem
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import listeners.BoardListener
import org.joda.time.DateTime

/**
 * The board screen's view: draws the CanvasBoardLayout, scrolls it, selects and opens cards on tap
 * and drags cards between columns and swimlanes after a long press.
 */
class BoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), BoardInteractionListener {

    private val layout = CanvasBoardLayout(this)
    private val dragController = CardDragController(layout)
    private var boardListener: BoardListener? = null
    private var dragging = false

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!dragging) {
                layout.moveContent(e1?.x ?: e2.x, e1?.y ?: e2.y, -distanceX, -distanceY)
                invalidate()
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            layout.dispatchTap(e.x, e.y)
            invalidate()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            layout.dispatchTouch(e.x, e.y)
        }
    })

    val columnCount: Int
        get() = layout.columnCount

    /** The column that takes the most of the visible width. */
    val boardColumn: BoardColumn
        get() = layout.findWidestColumn().column

    val selectedCards: List<Card>
        get() = layout.getSelectedCards().map { it.card }

    fun setBoardListener(listener: BoardListener) {
        boardListener = listener
    }

    fun bindBoard(board: Board, cards: List<Card>, planlets: List<Planlet>, offlineIndicatorManager: OfflineIndicatorManager) {
        if (layout.updateData(board, cards, planlets, offlineIndicatorManager)) {
            refresh(true, true)
        } else {
            invalidate()
        }
    }

    /**
     * Rebuilds the layout from the bound data. With keepPosition the scroll positions stay; with
     * keepSelection the selected cards stay selected.
     */
    fun refresh(keepPosition: Boolean, keepSelection: Boolean) {
        val selectedIds = layout.getSelectedCards().map { it.card.id }.toLongArray()
        if (keepPosition) layout.saveTranslations()
        dragController.reset()
        layout.rebuild()
        relayout()
        if (keepPosition) layout.restoreTranslations()
        // Rebuilt card views are reused by card id, so an unkept selection is cleared explicitly.
        if (keepSelection) layout.setSelectedCards(selectedIds) else layout.clearSelection()
        invalidate()
    }

    /** Rebuilds after cards were moved by an upload; the moved cards are no longer selected. */
    fun refreshList() {
        refresh(true, false)
    }

    fun clearSelection() {
        layout.clearSelection()
    }

    private fun relayout() {
        if (width == 0 || height == 0) return
        layout.setClipBounds(0f, 0f, width, height)
        layout.remeasure()
        layout.place(0f, 0f)
        layout.refreshPosition()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layout.rebuild()
        relayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layout.dispatchDraw(canvas)
        dragController.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragging) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> dragController.moveDrag(event.x, event.y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
            }
            invalidate()
            return true
        }
        return gestureDetector.onTouchEvent(event)
    }

    override fun reset() {
        invalidate()
        boardListener?.onSelectionChanged(selectedCards)
    }

    override fun acceptsDrop(canvasView: BoardItem): Boolean = false

    override fun startDrag(card: CanvasCardView) {
        dragging = true
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun endDrag() {
        dragging = false
        dragController.drop()
    }

    override fun moveCards(cards: List<CanvasCardView>, afterCard: CanvasCardView?, board: Board, column: BoardColumnHeader, swimlane: CanvasSwimlane?) {
        val info = swimlane?.content?.info
        val upload = MoveCardFromDrag.create(
            cards.map { it.card.id },
            afterCard?.card?.id,
            board.id,
            afterCard?.card?.displayOrder,
            column.column.columnId,
            column.column.columnId == board.doneColumnId,
            info?.typeKey,
            info?.idString
        )
        // A refused move puts the cards back where the data has them.
        upload.setSyncListener(object : SyncListener.UploadListener {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (!syncUpload.isSuccess) {
                    post { refresh(true, true) }
                }
            }
        })
        SyncManager.getInstance().upload(upload)
        relayout()
        invalidate()
    }

    override fun onCardReturned(card: CanvasCardView) {
        relayout()
        invalidate()
    }

    override fun onDropTargetChanged() {
        relayout()
        invalidate()
    }

    override fun showSwimlane(swimlane: CanvasSwimlane) {
        val activity = context as? Activity ?: return
        val location = IntArray(2)
        getLocationInWindow(location)
        ColumnPickerPopup.showPopup(activity, rootView, location[0] + swimlane.displayBounds.right.toInt(),
            location[1] + swimlane.displayBounds.bottom.toInt(), layout.board, swimlane, null, null)
    }

    override fun hideSwimlane(swimlane: CanvasSwimlane) {
        AppPreferences.requireInstance().setBoardCollapsedSwimlanes(layout.board.id, swimlane.content.info.idString, !swimlane.highlighted)
        refresh(true, true)
    }

    override fun scrollToColumn(column: BoardColumnHeader) {
        AppPreferences.requireInstance().setBoardCollapsedColumns(layout.board.id, column.column.columnId, !column.isOverLimit)
        refresh(true, true)
    }

    /** A tap opens the card, or toggles it while cards are selected. */
    override fun highlightCard(card: CanvasCardView) {
        if (layout.getSelectedCards().isNotEmpty()) {
            card.isSelected = !card.isSelected
            reset()
        } else {
            context.startActivity(CardDetailsActivity.createIntent(card.card, layout.board, false, EventSource.BOARD))
        }
    }

    /** A long press on a card selects it and starts dragging it. */
    override fun moveCardTo(card: CanvasCardView, x: Float, y: Float) {
        if (layout.board.isReadOnly) return
        if (!card.isSelected && layout.getSelectedCards().isNotEmpty()) {
            card.isSelected = true
            reset()
        }
        startDrag(card)
        dragController.startDrag(card, layout.getSelectedCards(), x, y)
        invalidate()
    }

    /** Lets the user pick the column that a new card goes to, then opens the create-card screen. */
    object ColumnPickerPopup {
        fun showPopup(activity: Activity, rootView: View, x: Int, y: Int, board: Board, swimlane: CanvasSwimlane?, startDate: DateTime?, dueDate: DateTime?) {
            val columns = board.columns
            val popup = ListPopupWindow(activity)
            popup.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, columns.map { it.name }))
            popup.anchorView = rootView
            popup.horizontalOffset = x
            popup.verticalOffset = y - rootView.height
            popup.setDropDownGravity(Gravity.START)
            popup.isModal = true
            popup.setOnItemClickListener { _, _, position, _ ->
                popup.dismiss()
                activity.startActivity(CreateCardActivity.createIntent(board, columns[position], swimlane, startDate, dueDate))
            }
            popup.show()
        }
    }
}
