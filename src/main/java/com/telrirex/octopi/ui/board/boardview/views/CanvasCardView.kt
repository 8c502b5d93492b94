/*
 * Draws one board card onto a shared canvas and measures its size for the board layout. The
 * constructor turns the card data into tag pills and icon-plus-text badges once. measure() then
 * fixes the width, the title height and the title cache, and onDraw() paints the background,
 * title, label strip, avatars, badges, tags and state overlays. drawBadges and drawTags are also
 * the layout code: measure passes a null canvas to get the bottom edge without painting, so both
 * passes share one flow. Avatar bitmaps arrive through ImageLoader callbacks that store the bitmap
 * and call dragHandler?.reset().
 */
package com.telrirex.octopi.ui.board.boardview.views

import app.board.swimlane.ColumnView
import app.board.swimlane.SwimlaneRow
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.withTranslation
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardContributor
import com.telrirex.octopi.data.CardLabelColor
import app.support.ImageLoader
import app.support.RelativeDateFormatter
import app.support.BitmapUtils
import utils.DensityUtils
import util.HashUtils
import utils.ResourceUtils
import e5.SizeUtils


class CanvasCardView(val board: Board, var card: Card) : BoardViewStyle() {
    override fun onMoved(left: Float, top: Float) {
    }

    /**
     * Walks up the parent chain to the nearest ColumnView and throws when there is none, so read
     * this only while the card sits inside a column.
     */
    val column: BoardColumnHeader
        get() = generateSequence<BoardItem>(parent) { it.parent }.filterIsInstance<ColumnView>().firstOrNull()?.column
            ?: throw RuntimeException("card must be in a column")

    /**
     * Same walk as column but for a SwimlaneRow, and yields null instead of throwing when no such
     * ancestor exists.
     */
    val swimlane: CanvasSwimlane?
        get() = generateSequence<BoardItem>(parent) { it.parent }.filterIsInstance<SwimlaneRow>().firstOrNull()?.canvas

    /**
     * Built lazily in onDraw from titleWidth and cleared by measure when the title text or width
     * changes, so it is rebuilt only after such a change.
     */
    private var titleLayout: StaticLayout? = null
    private var titleWidth: Float = 0f
    private var titleHeight: Float = 0f
    /**
     * 8 dp for the right-edge label strip when boardLabelId is not -1, else 0.
     */
    private var labelWidth: Float
    /**
     * 40 dp when the assignee has an avatar, else 0; zero drops the avatar column from all width
     * and height math.
     */
    private var avatarSize: Int
    private var avatarBitmap: Bitmap? = null
    /**
     * Filled by the contributor load callbacks; iteration follows HashMap order, not the order of
     * card.contributors.
     */
    private var contributorAvatars = HashMap<CardContributor, Bitmap>()
    /**
     * Reserves the contributor row below the title: 25 dp plus padding.top, or 0 with no
     * contributors.
     */
    private var contributorsHeight: Int
    private var contributorCallbacks = mutableListOf<ImageLoader.Callback>()

    /**
     * A pill with centered text; for example, if dp(15) gives 30 px and dp(5) gives 10 px, text 40
     * px wide at textSize 24 yields a 100 by 44 px pill.
     */
    private data class Tag(val color: Int, val text: String, val paint: TextPaint) {
        val textWidth: Float = paint.measureText(text)
        val width: Float = textWidth + SizeUtils.dp(15) * 2
        val height: Float = paint.textSize + SizeUtils.dp(5) * 2
    }

    /**
     * totalWidth leaves out the 4 dp gap and the 6 dp trailing space that drawBadges adds; spacing
     * is the row step used when badges wrap.
     */
    private data class Attribute(val icon: Bitmap, val text: String, val paint: TextPaint) {
        val spacing = ResourceUtils.getDimenPx(R.dimen.spacing_small)
        val textWidth: Float = paint.measureText(text)
        val totalWidth: Float = icon.width + textWidth
    }

    private var tags = ArrayList<Tag>()
    private var badges = ArrayList<Attribute>()

    var shadowRadius = DensityUtils.dpToPx(1f)
    private val shadowColor2 = Color.rgb(200, 200, 200)

    var isDimmed: Boolean = false
    var isSelected: Boolean = false

    init {
        // Set here because measure and every draw helper offset all positions by padding and
        // margin.
        padding = Margin(Companion.getLabelSpacing(), Companion.getLabelPadding(), Companion.getLabelSpacing(), Companion.getLabelPadding())
        margin = Margin(Companion.getLabelPadding(), 0f, Companion.getLabelPadding(), Companion.getLabelPadding())

        label = card.id.toString()

        labelWidth = if (card.boardLabelId != -1) DensityUtils.dpToPx(8f) else 0f
        avatarSize = if (card.assignee?.avatar != null) SizeUtils.dp(40) else 0
        contributorsHeight = if (card.contributors.isNotEmpty()) SizeUtils.dp(25) + padding.top.toInt() else 0

        card.tags.forEach { cardTag ->
            tags.add(Tag(CardLabelColor.createFromNumber(cardTag.colorNumber).value, cardTag.name, Companion.badgePaint))
        }

        // Badges are added in drawing order; blocked and planlet badges have empty text, so they
        // show as an icon only.
        if (card.isBlocked) {
            badges.add(Attribute(Companion.checkIcon, "", Companion.dueDatePaint))
        }
        if (card.planletId != null) {
            badges.add(Attribute(Companion.flagIcon, "", Companion.dueDatePaint))
        }

        val dateText = RelativeDateFormatter().formatDateRangeStyled(card.startDate, card.dueDate, true, !card.isDone)
        // An empty date text means no date badge at all.
        if (dateText.isNotEmpty()) {
            // && binds tighter than ||, so this is (card in the board's first column and start
            // date overdue) or due date overdue; first() throws on a board with no columns.
            val isOverdue = board.columns.first().columnId == card.boardColumnId && card.isOverdue(card.startDate) || card.isOverdue(card.dueDate)
            // With a due date the icon is alertIcon when overdue, else infoIcon; without one it is
            // warningIcon when overdue, else doneIcon.
            val icon = if (card.dueDate != null) if (isOverdue) Companion.alertIcon else Companion.infoIcon else if (isOverdue) Companion.warningIcon else Companion.doneIcon
            badges.add(Attribute(icon, dateText.toString(), Companion.dueDatePaint))
        }

        // -1 marks no estimate; Float.toString shows 3 as "3.0".
        if (card.pointsEstimate != -1f) {
            badges.add(Attribute(Companion.starIcon, card.pointsEstimate.toString(), Companion.dueDatePaint))
        }
        if (card.attachmentCount > 0) {
            badges.add(Attribute(Companion.clockIcon, card.attachmentCount.toString(), Companion.dueDatePaint))
        }
        if (card.commentCount > 0) {
            badges.add(Attribute(Companion.userIcon, card.commentCount.toString(), Companion.dueDatePaint))
        }
        if (card.dependenciesCount > 0) {
            badges.add(Attribute(Companion.pinIcon, card.dependenciesCount.toString(), Companion.dueDatePaint))
        }
        if (card.checklistTotal > 0) {
            // Shows checklist progress as done/total, for example "2/5".
            badges.add(Attribute(Companion.lockIcon, "${card.checklistDone}/${card.checklistTotal}", Companion.dueDatePaint))
        }
    }

    /** Clone copy of card */
    constructor(card: CanvasCardView) : this(card.board, card.card) {
        // Only the dimmed and selected state is copied; titleWidth and the title cache start
        // empty, so the copy needs a measure before drawing.
        isDimmed = card.isDimmed
        isSelected = card.isSelected
    }

    val previousCard: CanvasCardView?
        get() {
            // Null when detached, when this is the first child, or when the preceding sibling is
            // not a card.
            val parent = parent ?: return null
            val index = parent.children.indexOf(this) - 1
            return parent.children.getOrNull(index) as? CanvasCardView
        }

    val previousUnselectedCard: CanvasCardView?
        get() {
            val parent = parent ?: return null
            // Steps backwards past selected cards; a null from getOrNull or the cast ends the
            // loop, so the result is null when every earlier card back to the start or to a
            // non-card sibling is selected.
            var index = parent.children.indexOf(this) - 1
            var card: CanvasCardView?
            do {
                card = parent.children.getOrNull(index--) as? CanvasCardView
            } while (card != null && card.isSelected)
            return card
        }

    override fun onDraw(canvas: Canvas) {
        // The shadow is set only for the background and cleared right after, so later shapes drawn
        // with the shared paint cast none.
        paint.color = Color.WHITE
        paint.setShadowLayer(shadowRadius, 0f, DensityUtils.dpToPx(0.5f), shadowColor2)
        canvas.drawRoundRect(0f, 0f, width, height, Companion.iconSize, Companion.iconSize, paint)
        paint.clearShadowLayer()

        if (isSelected) {
            paint.color = Companion.highlightColor
            canvas.drawRoundRect(0f, 0f, width, height, Companion.iconSize, Companion.iconSize, paint)
        }

        canvas.withTranslation(padding.left, padding.top) {
            // Reuses the cache or builds a layout capped at two ellipsized lines, matching the
            // one-or-two-line height from measure; maxOf keeps a negative titleWidth from reaching
            // the builder.
            val layout = titleLayout ?: StaticLayout.Builder.obtain(card.title, 0, card.title.length, Companion.titlePaint, maxOf(0, titleWidth.toInt()))
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .build()
            titleLayout = layout
            layout.draw(this)
        }

        // The plain rect over the strip's left half squares off its inner corners, so only the
        // outer right corners stay rounded.
        if (card.boardLabelId != -1) {
            paint.color = card.labelColor
            canvas.drawRoundRect(width - labelWidth, 0f, width, height, Companion.iconSize, Companion.iconSize, paint)
            canvas.drawRect(width - labelWidth, 0f, width - DensityUtils.half(labelWidth), height, paint)
        }

        drawAvatars(canvas)

        // Tags start where badges end, the same chain measure uses for the height, so drawing and
        // measuring agree while both see the same fields.
        drawTags(drawBadges(canvas), canvas)

        if (isSelected) {
            paint.color = Companion.borderColor
            paint.strokeWidth = DensityUtils.dpToPx(1f)
            paint.style = Paint.Style.STROKE
            canvas.drawRoundRect(0f, 0f, width, height, Companion.iconSize, Companion.iconSize, paint)
            // reset() returns the shared paint to fill style after the stroked border; without it
            // later fills would draw as outlines.
            paint.reset()
        }

        if (isDimmed) {
            // White at alpha 90 of 255, about 35% opaque, washes out the whole card.
            paint.color = Color.argb(90, 255, 255, 255)
            canvas.drawRoundRect(0f, 0f, width, height, Companion.iconSize, Companion.iconSize, paint)
        }

        if (controller?.isOffline(card.id) == true) {
            // Shifts the icon so 20% of it sticks out past the right edge and above the top; a 50
            // px icon starts at width minus 40 and y = -10.
            val x = width - Companion.placeholderIcon.width * 0.8f
            val y = -Companion.placeholderIcon.height * 0.2f
            canvas.withTranslation(x, y) {
                paint.setShadowLayer(DensityUtils.dpToPx(3f), 0f, DensityUtils.dpToPx(0.5f), shadowColor2)
                paint.color = Color.WHITE
                canvas.drawCircle(SizeUtils.half(Companion.placeholderIcon.width), SizeUtils.half(Companion.placeholderIcon.height), SizeUtils.half(Companion.placeholderIcon.width), paint)
                canvas.drawBitmap(Companion.placeholderIcon, 0f, 0f, null)
                paint.clearShadowLayer()
            }
        }
    }

    override fun onTouch(x: Float, y: Float): Boolean {
        // Both handlers consume the event by returning true, even when dragHandler is null.
        dragHandler?.moveCardTo(this, x, y)
        return true
    }

    override fun onTap(x: Float, y: Float): Boolean {
        dragHandler?.highlightCard(this)
        return true
    }

    override fun measure() {
        measuredWidth = Companion.scale - margin.horizontal
        val avatarWidth = (if (avatarSize > 0) avatarSize + padding.right else 0f)
        // For example 284 width, minus an 8 label strip, 16 horizontal padding and an 80 + 8
        // avatar column, leaves 172 for the title.
        val textWidth = measuredWidth - labelWidth - padding.horizontal - avatarWidth
        // A missing layout counts as changed, since contentEquals between null and the title is
        // false.
        val changed = !titleLayout?.text.contentEquals(card.title)
        val widthChanged = textWidth != titleWidth
        titleWidth = textWidth
        // A title wider than titleWidth on one line counts as two lines, the most the layout
        // shows; the height is recomputed only when the width changes.
        titleHeight = if (widthChanged) {
            if (Companion.titlePaint.measureText(card.title) <= this.titleWidth) {
                Companion.titleFontMetrics.descent - Companion.titleFontMetrics.ascent
            } else {
                (Companion.titleFontMetrics.descent - Companion.titleFontMetrics.ascent) * 2
            }
        } else {
            titleHeight
        }

        if (changed || widthChanged) {
            titleLayout = null
        }

        // The null canvas runs the badge and tag flow without painting; the card is at least as
        // tall as the avatar plus vertical padding.
        measuredHeight = maxOf(drawTags(drawBadges(null), null) + padding.bottom, avatarSize + padding.vertical)
    }

    private fun drawAvatars(canvas: Canvas) {
        // Requested on draw and requested again on each draw until avatarCallback stores a bitmap.
        if (card.assignee?.avatar != null && avatarBitmap == null) {
            val key = card.assignee?.avatar?.let { HashUtils.toKey(it) }
            if (key != null) {
                PPApplication.getStore().load(key, avatarSize, avatarCallback)
            }
        }

        avatarBitmap?.let { avatar ->
            val x = width - avatar.width - labelWidth - padding.right
            val y = padding.top
            canvas.drawBitmap(avatar, x, y, paint)
        }

        // The map stays empty until the first bitmap lands, so each draw before then clears the
        // callbacks and issues the requests again.
        if (contributorAvatars.isEmpty() && card.contributors.isNotEmpty()) {
            // Load avatars for at most 10 contributors
            contributorCallbacks.clear()
            for ((index, contributor) in card.contributors.withIndex()) {
                if (index < 10) {
                    val callback = object : ImageLoader.Callback {
                        override fun onBitmapLoaded(bitmap: Bitmap, from: ImageLoader.LoadedFrom) {
                            contributorAvatars[contributor] = BitmapUtils.circle(bitmap, SizeUtils.dp(25))
                            dragHandler?.reset()
                        }
                    }
                    contributorCallbacks.add(callback)
                    val key = HashUtils.toKey(contributor.user.avatar.orEmpty())
                    PPApplication.getStore().load(key, SizeUtils.dp(25), callback)
                }
            }
        }

        var x = padding.left
        // The row sits one padding.top below the title, inside the space contributorsHeight
        // reserves.
        val y = padding.top + titleHeight
        for (avatar in contributorAvatars) {
            canvas.drawBitmap(avatar.value, x, y + padding.top, null)
            x += avatar.value.width + DensityUtils.dpToPx(4f)
        }
    }

    private fun drawBadges(canvas: Canvas?): Float {
        var x = padding.left
        var y = padding.top + titleHeight + contributorsHeight
        // The avatar column is reserved only when the flow starts above the avatar's bottom; this
        // is decided once, so every row keeps the same right limit.
        val avatarWidth = if (y < padding.top + avatarSize) avatarSize + padding.right else 0f
        for (badge in badges) {
            // Wraps when the badge would cross the limit; with measuredWidth 284, labelWidth 8 and
            // padding.right 8, a 30 px badge at x 250 wraps because 280 > 268.
            if (x + badge.totalWidth > measuredWidth - labelWidth - padding.right - avatarWidth) {
                y += badge.spacing + padding.top
                x = padding.left
            }
            canvas?.drawBitmap(badge.icon, x, y + padding.top, null)
            val textX = x + (badge.icon.width + DensityUtils.dpToPx(4f))
            canvas?.drawText(badge.text, textX, y + padding.top + badge.paint.textSize - DensityUtils.dpToPx(2f), badge.paint)
            x = textX + (badge.textWidth + DensityUtils.dpToPx(6f))
        }
        val lastBadge = badges.lastOrNull()
        // Returns the bottom of the last row, or the start y when there are no badges.
        return y + (if (lastBadge != null) lastBadge.spacing + padding.top else 0f)
    }

    private fun drawTags(startY: Float, canvas: Canvas?): Float {
        var y = startY
        var x = padding.left
        // Same one-time avatar check as in drawBadges, now against the row where the tags start.
        val avatarWidth = if (y < padding.top + avatarSize) avatarSize + padding.right else 0f
        for (tag in tags) {
            if (x + tag.width > measuredWidth - labelWidth - padding.right - avatarWidth) {
                y += tag.height + DensityUtils.dpToPx(6f)
                x = padding.left
            }
            // The shared paint color is set even when canvas is null, so a measure pass also
            // changes it.
            paint.color = tag.color
            canvas?.drawRoundRect(x, y + padding.top, x + tag.width, y + padding.top + tag.height, DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f), paint)
            // Centers the text horizontally in the pill and puts its baseline 2 dp below textSize
            // from the pill top.
            canvas?.drawText(tag.text, x + DensityUtils.half(tag.width - tag.textWidth), y + padding.top + tag.paint.textSize + SizeUtils.dp(2), tag.paint)
            x += tag.width + DensityUtils.dpToPx(6f)
        }
        val lastTag = tags.lastOrNull()
        // Returns the bottom of the last tag row plus padding.top, or startY when there are no
        // tags.
        return y + (if (lastTag != null) lastTag.height + padding.top else 0f)
    }

    /**
     * Stores the assignee bitmap uncropped, unlike contributor avatars, which are cut to 25 dp
     * circles, and then calls dragHandler?.reset().
     */
    private val avatarCallback = object : ImageLoader.Callback {
        override fun onBitmapLoaded(bitmap: Bitmap, from: ImageLoader.LoadedFrom) {
            avatarBitmap = bitmap
            dragHandler?.reset()
        }
    }
}
