/*
 * Draws a floating copy of a card while it is dragged across a canvas board and turns the drop
 * into either a return or a move request to the board's canvas listener. The calls go in order:
 * startDrag hides the real card and animates a copy under the finger, moveDrag follows the pointer
 * and checks for drop targets, and drop settles the move. The held state is the real card, the
 * copy, the other selected cards and the card's starting predecessor, column and swimlane. It
 * lasts until reset clears it, and draw renders it on each frame meanwhile.
 */
package app.board.drag

import utils.DensityUtils
import e5.SizeUtils
import e5.ifBothNotNull

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator

import androidx.core.graphics.withTranslation

import app.board.swimlane.CanvasBoardLayout

import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardViewStyle
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane

/**
 * All fields are null or empty between drags; only reset returns them there.
 */
class CardDragController(private val boardLayout: CanvasBoardLayout) {

    private var swimlane: CanvasSwimlane? = null
    /**
     * Becomes true once any insert point is found during the drag and stays true until reset.
     */
    private var hasDropTarget = false
    private var selectedCard: CanvasCardView? = null
    private var selectedCards = mutableListOf<CanvasCardView>()
    private var dragCard: CanvasCardView? = null
    private val paint = Paint()
    private var countLayout: StaticLayout? = null
    /**
     * Records where the card began, so drop can tell whether it ended up in the same place.
     */
    private var sourceCard: CanvasCardView? = null
    private var sourceLane: BoardColumnHeader? = null

    /**
     * x and y are the touch point in the same coordinates as displayBounds.
     */
    fun startDrag(card: CanvasCardView, selectedCards: List<CanvasCardView>, x: Float, y: Float) {
        sourceCard = card.previousUnselectedCard
        sourceLane = card.column
        swimlane = card.swimlane
        selectedCard = card
        selectedCard?.drawEnabled = false
        // The grabbed card is left out of this list, so the drag badge adds one back when it
        // counts.
        this.selectedCards = selectedCards.filterNot { it.card.id == card.card.id }.toMutableList()
        // The other cards are dimmed only when the grabbed card is itself selected, meaning it
        // carries them along.
        this.selectedCards.forEach { it.isDimmed = card.isSelected }

        dragCard = CanvasCardView(card).also { cardCopy ->
            cardCopy.controller = card.controller
            cardCopy.remeasure()
            // The copy starts exactly over the original; the animation then translates it so its
            // centre lands on the touch point, e.g. touch (300,500) with centre (200,400) gives a
            // translation of (100,100).
            cardCopy.place(card.displayBounds.left, card.displayBounds.top)
            animateCard(
                card = cardCopy,
                toPoint = PointF(
                    x - cardCopy.displayBounds.centerX(),
                    y - cardCopy.displayBounds.centerY()
                ),
                toShadowRadius = DensityUtils.dpToPx(10f)
            )
        }
    }

    /**
     * Uses bounds, not displayBounds, so the translation is measured from the copy's placed
     * position rather than from its already translated one.
     */
    fun moveDrag(x: Float, y: Float) {
        dragCard?.setTranslation(
            x - (dragCard?.bounds?.centerX() ?: 0f),
            y - (dragCard?.bounds?.centerY() ?: 0f),
        )
        updateDropTarget()
    }

    fun drop() {
        // The trailing block runs reset so the state is still cleared when there is no active
        // drag.
        dragCard.ifBothNotNull(selectedCard, { resolvedDragCard, resolvedSelectedCard ->
            val previousCard =
                if (resolvedSelectedCard.isSelected) resolvedSelectedCard.previousUnselectedCard else resolvedSelectedCard.previousCard
            val lane = resolvedSelectedCard.column
            val swimlane = resolvedSelectedCard.swimlane

            val moveCard = {
                if (!resolvedSelectedCard.isSelected && sourceCard == previousCard && sourceLane == lane && swimlane == this.swimlane) {
                    if (!hasDropTarget) {
                        // The listener is told about a return only if no valid insert point was
                        // seen during the whole drag.
                        boardLayout.canvasListener.onCardReturned(resolvedSelectedCard)
                    }
                } else {
                    val cards = mutableListOf(resolvedSelectedCard)
                    if (resolvedSelectedCard.isSelected) {
                        cards.addAll(selectedCards)
                    }
                    boardLayout.canvasListener.moveCards(
                        cards = cards,
                        afterCard = previousCard,
                        board = resolvedSelectedCard.board,
                        column = lane,
                        swimlane = swimlane,
                    )
                }
                reset()
            }

            // Animate the dragged copy back onto the card's slot before moving, when the slot is visible
            val cardBottom = resolvedSelectedCard.displayBounds.bottom
            // With no swimlane the bottom falls back to 0, so the comparison then depends only on
            // the card's own bottom.
            val laneBottom = swimlane?.displayBounds?.bottom ?: 0f
            if (resolvedSelectedCard.visible && cardBottom > laneBottom) {
                // The end point is a translation: the offset from the copy's placed position to
                // the real card's current slot.
                val endPoint = PointF(
                    resolvedSelectedCard.displayBounds.left - resolvedDragCard.bounds.left,
                    resolvedSelectedCard.displayBounds.top - resolvedDragCard.bounds.top,
                )
                // moveCard waits for onAnimationEnd, so the listener is called only after the copy
                // has settled and its shadow has shrunk to 1dp.
                animateCard(resolvedDragCard, endPoint, DensityUtils.dpToPx(1f), object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        moveCard()
                    }
                })
            } else {
                moveCard()
            }
        }) {
            reset()
        }
    }

    /**
     * Runs on every frame; it draws nothing unless a drag is active.
     */
    fun draw(canvas: Canvas) {
        selectedCard?.let {
            // When the real card is scrolled out of view, the nearest visible ancestor is tinted
            // at alpha 40 of 255 instead, so the source area stays marked.
            if (!it.visible) {
                paint.color = BoardViewStyle.backgroundColor
                paint.alpha = 40
                var parent = it.parent
                while (parent != null) {
                    if (parent.visible) {
                        canvas.drawRect(parent.displayBounds, paint)
                        break
                    }
                    parent = parent.parent
                }
            }
        }

        dragCard?.let { canvasCard ->
            canvas.withTranslation(canvasCard.displayBounds.left, canvasCard.displayBounds.top) {
                canvasCard.onDraw(this)

                // Badge with the number of cards being dragged
                if (canvasCard.isSelected && selectedCards.isNotEmpty()) {
                    val circleSize = DensityUtils.dpToPx(20f)
                    // Places the circle at the copy's right edge, nudged 2 units in, and raised
                    // above its top by one radius so it overlaps the corner.
                    val x = canvasCard.width - DensityUtils.radiusOf(circleSize) - SizeUtils.toPx(2)
                    val y = -DensityUtils.radiusOf(circleSize)
                    canvas.withTranslation(x, y) {
                        paint.color = BoardViewStyle.textColor
                        canvas.drawCircle(
                            DensityUtils.radiusOf(circleSize),
                            DensityUtils.radiusOf(circleSize),
                            DensityUtils.radiusOf(circleSize),
                            paint,
                        )

                        // Adds one for the grabbed card; with three selected cards the list holds
                        // two, so the badge shows 3.
                        val count = (selectedCards.size + 1).toString()
                        val layout = if (countLayout?.text.contentEquals(count)) {
                            countLayout
                        } else {
                            // The layout is as wide as the circle and centred, and longer counts
                            // are cut off with an ellipsis on one line.
                            StaticLayout.Builder.obtain(count, 0, count.length, BoardViewStyle.badgePaint, circleSize.toInt())
                                .setMaxLines(1)
                                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                                .setEllipsize(TextUtils.TruncateAt.END)
                                .setIncludePad(false)
                                .build()
                        }
                        layout?.draw(canvas)
                    }
                }
            }
        }
    }

    fun reset() {
        sourceCard = null
        sourceLane = null
        swimlane = null
        hasDropTarget = false
        // Makes the real card draw again, since startDrag turned its drawing off.
        selectedCard?.drawEnabled = true
        selectedCard = null
        dragCard = null
        selectedCards.forEach {
            it.isDimmed = false
        }
        selectedCards.clear()
        boardLayout.canvasListener.invalidate()
    }

    /**
     * Checks only the centre point of the copy; a false result from canInsert leaves the earlier
     * state as it was.
     */
    fun updateDropTarget() {
        dragCard.ifBothNotNull(selectedCard, { resolvedDragCard, resolvedSelectedCard ->
            val swimlane = boardLayout.findCardAt(resolvedDragCard.displayBounds.centerX(), resolvedDragCard.displayBounds.centerY())
            if (swimlane != null && swimlane.canInsert(resolvedSelectedCard, resolvedDragCard.displayBounds.centerX(), resolvedDragCard.displayBounds.centerY())) {
                hasDropTarget = true
                boardLayout.canvasListener.onDropTargetChanged()
            }
        })
    }

    /**
     * Moves the card's translation and its shadow radius together over 250 ms with a decelerating
     * curve, starting from their current values.
     */
    private fun animateCard(
        card: CanvasCardView,
        toPoint: PointF,
        toShadowRadius: Float,
        listener: Animator.AnimatorListener? = null,
    ) {
        AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            duration = 250L

            val positionAnimator = ValueAnimator.ofObject(
                PointFEvaluator(),
                PointF(card.translationX, card.translationY),
                toPoint
            ).apply {
                addUpdateListener { animation ->
                    updateCardPosition(
                        card = card,
                        animation = animation
                    )
                }
            }

            val shadowAnimator = ValueAnimator.ofFloat(
                card.shadowRadius,
                toShadowRadius
            ).apply {
                addUpdateListener { animation ->
                    updateShadowRadius(
                        card = card,
                        animation = animation
                    )
                }
            }
            if (listener != null) {
                // The listener is added to the set, not to a single animator, so onAnimationEnd
                // fires once after both animations finish.
                addListener(listener)
            }
            playTogether(
                positionAnimator,
                shadowAnimator
            )
        }.start()
    }

    private fun updateShadowRadius(
        card: CanvasCardView,
        animation: ValueAnimator,
    ) {
        card.shadowRadius = animation.animatedValue as Float
        // Each animation step asks for a redraw, because the card is painted on the canvas and not
        // as a view.
        boardLayout.canvasListener.invalidate()
    }

    private fun updateCardPosition(
        card: CanvasCardView,
        animation: ValueAnimator,
    ) {
        val point = animation.animatedValue as PointF
        card.setTranslation(point.x, point.y)
        boardLayout.canvasListener.invalidate()
    }
}
