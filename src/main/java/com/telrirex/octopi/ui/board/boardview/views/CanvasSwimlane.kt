/*
 * Draws the header row of one swimlane on a board canvas and describes what the lane groups cards
 * by. CanvasSwimlane takes a Content, which one of its factory functions builds from a label,
 * planlet, assignee or due date. measure() must run before onDraw(), because it sets the collapsed
 * state and builds the title, subtitle and card-count layouts that drawing reads. onDraw() lines
 * up the arrow, lane icon, text, card count, add-card icon and type icon along one vertical centre
 * line, and onTap() passes taps on the type icon to dragHandler. Info pairs a LinkType with the
 * grouping value, writes both to a Parcel and supplies the lane's label string.
 */
package com.telrirex.octopi.ui.board.boardview.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.text.StaticLayout
import android.text.TextUtils
import androidx.core.graphics.withTranslation
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BoardLabel
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.SimpleUser
import app.support.ImageLoader
import app.support.RelativeDateFormatter
import app.support.BitmapUtils
import utils.DensityUtils
import utils.ResourceUtils
import e5.SizeUtils
import app.support.ImageLoader as ImageEngine
import org.joda.time.DateTime

class CanvasSwimlane(val content: Content) : BoardViewStyle() {

    /**
     * When true, onDraw picks highlightedArrowIcon, rotated 180 degrees, instead of arrowIcon,
     * rotated -90 degrees.
     */
    var highlighted = false
    private val arrowIcon = ResourceUtils.getRotatedIcon(
        R.drawable.xml_arrow_point_right_heavy,
        ResourceUtils.getDimension(R.dimen.icon_size_standard),
        ResourceUtils.getColor(R.color.hydra),
        -90f
    )
    private val highlightedArrowIcon = ResourceUtils.getRotatedIcon(
        R.drawable.xml_arrow_point_right_heavy,
        ResourceUtils.getDimension(R.dimen.icon_size_standard),
        ResourceUtils.getColor(R.color.hydra),
        180f
    )
    private val addCardIcon = ResourceUtils.getIcon(
        R.drawable.xml_add_card_gray2,
        ResourceUtils.getDimension(R.dimen.icon_size_standard),
        ResourceUtils.getColor(R.color.hydra)
    )
    private val typeIcon = ResourceUtils.getIcon(
        R.drawable.xml_filter_linear_1,
        ResourceUtils.getDimension(R.dimen.icon_size_small),
        content.tint
    )

    private lateinit var titleLayout: StaticLayout
    private var subtitleLayout: StaticLayout? = null
    private lateinit var cardsLayout: StaticLayout
    /**
     * Set by measure() when every column reports isOverLimit, which also holds for an empty column
     * list; onDraw then draws only the arrow, and onTap only ever hides the lane.
     */
    private var collapsed = false

    /** Gaps of the lane header: unit between its items, padding at the right edge, bottomPadding under the text. */
    private class Spacing(val unit: Float, val padding: Float, val bottomPadding: Float) {
        var titleGap = 0f
        var smallGap = 0f
    }

    private val spacing = Spacing(
        ResourceUtils.getDimension(R.dimen.spacing_unit_15),
        ResourceUtils.getDimension(R.dimen.spacing_unit_20),
        ResourceUtils.getDimension(R.dimen.spacing_unit_20)
    )

    init {
        setPaddingAll(ResourceUtils.getDimension(R.dimen.spacing_unit_20))
        spacing.titleGap = ResourceUtils.getDimension(R.dimen.spacing_unit_15)
        spacing.smallGap = spacing.unit
        // The lane label joins the link type key with the grouped value's id, e.g. "label_id" and
        // "42" give "label_id42".
        label = content.info.typeKey + content.info.idString
        // Replace the placeholder icon with the downloaded avatar, scaled to the placeholder's width
        content.iconUrl?.also {
            PPApplication.getStore().loadImage(it, object : ImageLoader.Callback {
                override fun onLoaded(bitmap: Bitmap, from: ImageEngine.LoadedFrom) {
                    // The !! relies on icon being set whenever iconUrl is: among the factories
                    // below only fromAssignee passes a URL, and it builds the placeholder avatar
                    // from the same non-null assignee.
                    content.icon = BitmapUtils.scaleToWidth(bitmap, content.icon!!.width)
                    dragHandler?.reset()
                }
            })
        }
    }

    override fun onMoved(left: Float, top: Float) {}

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.WHITE
        canvas.drawRect(0f, 0f, width, height, paint)
        paint.color = shadowColor
        canvas.drawRect(0f, height - SizeUtils.dpToPx(1).toFloat(), width, height, paint)
        val xOffset = -displayBounds.left
        canvas.withTranslation(xOffset, 0f) {
            // hiddenSpace is how far the lane's right edge falls short of the screen width, never
            // negative; e.g. screenWidth 1080 and right 900 give 180, so an expanded lane's arrow
            // starts at unit - 180, while a collapsed lane keeps it at unit.
            val hiddenSpace = maxOf(0f, screenWidth - displayBounds.right)
            val startIconX = spacing.unit - (if (collapsed) 0f else hiddenSpace)
            // Every element below is vertically centered around this line
            val centerY = DensityUtils.half(measuredHeight)
            // The offsets use highlightedArrowIcon's size for either arrow bitmap.
            val topY = centerY - SizeUtils.half(highlightedArrowIcon.height)
            withTranslation(startIconX, topY) {
                drawBitmap(if (highlighted) highlightedArrowIcon else arrowIcon, 0f, 0f, null)
            }
            // A collapsed lane shows only the arrow, so the rest of the header is skipped.
            if (collapsed) {
                return@withTranslation
            }
            var currentX = startIconX + (highlightedArrowIcon.width + spacing.unit)
            content.icon?.also {
                withTranslation(currentX, centerY - SizeUtils.half(it.height)) {
                    drawBitmap(it, 0f, 0f, null)
                }
                currentX += it.width + spacing.unit
            }
            // Half the stacked text height, counting the subtitle only when its text is not blank;
            // a 40px title and a 30px subtitle give 35, so the text block spans centerY - 35 to
            // centerY + 35.
            val textHeight =
                SizeUtils.half((titleLayout.height + (subtitleLayout?.text?.takeUnless { it.isBlank() }
                    ?.let { subtitleLayout?.height } ?: 0)))
            withTranslation(currentX, centerY - textHeight) {
                titleLayout.draw(this)
                subtitleLayout?.also {
                    // The subtitle and card-count layouts share dueDatePaint, so its colour is set
                    // just before each one draws.
                    dueDatePaint.color = accentColor
                    translate(0f, titleLayout.height.toFloat())
                    it.draw(this)
                }
            }
            val verticalMid = centerY - SizeUtils.half(typeIcon.height)
            // The type icon sits one padding in from whichever edge is nearer, the screen's right
            // edge or the lane's right edge.
            val typeX = minOf(screenWidth, displayBounds.right) - typeIcon.width - spacing.padding
            withTranslation(typeX, verticalMid) {
                drawBitmap(typeIcon, 0f, 0f, paint)
            }
            // The card count sits one padding left of the type icon, and the add-card icon a
            // further 6dp left of the count.
            val cardsX = typeX - (cardsLayout.width + spacing.padding)
            withTranslation(cardsX, centerY - SizeUtils.half(cardsLayout.height)) {
                dueDatePaint.color = strokeColor
                cardsLayout.draw(this)
            }
            withTranslation(
                cardsX - (addCardIcon.width + SizeUtils.dpToPx(6)),
                centerY - SizeUtils.half(addCardIcon.height)
            ) {
                drawBitmap(addCardIcon, 0f, 0f, null)
            }
        }
    }

    override fun measure() {
        collapsed = content.columns.all { it.isOverLimit }
        // Lane width is the sum of its columns' widths, e.g. three 300px columns give 900.
        measuredWidth = content.columns.fold(0f) { sum, column -> sum + column.measuredWidth }
        val cardsString = content.cards.size.toString()
        // The count layout is exactly as wide as its digits, so it stays on one line without
        // ellipsis.
        val countWidth = dueDatePaint.measureText(cardsString, 0, cardsString.length).toInt()
        cardsLayout = StaticLayout.Builder
            .obtain(cardsString, 0, cardsString.length, dueDatePaint, countWidth)
            .setMaxLines(1)
            .setIncludePad(false)
            .build()

        val iconWidth = content.icon?.width ?: 0
        val iconHeight = content.icon?.height ?: 0
        // The title gets what remains of clipBounds after the arrow, the lane icon (0 when
        // absent), the type icon, the add-card icon, the count and seven spacing units, e.g. 1000
        // - 48 - 36 - 36 - 48 - 20 - 7*15 = 707; a negative result is clamped to 0 below.
        val maxTextWidth =
            (clipBounds.width() - highlightedArrowIcon.width - iconWidth - typeIcon.width - addCardIcon.width - countWidth - spacing.unit * 7).toInt()
        titleLayout = StaticLayout.Builder
            .obtain(content.title, 0, content.title.length, titlePaint, maxOf(0, maxTextWidth))
            .setMaxLines(1)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setIncludePad(false)
            .build()
        content.subtitle?.also {
            // The subtitle is limited to the title layout's width and cut with an ellipsis at one
            // line.
            subtitleLayout = StaticLayout.Builder
                .obtain(it, 0, it.length, dueDatePaint, titleLayout.width)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .build()
        }
        // Height is the taller of the stacked text and the lane icon, plus bottomPadding, e.g. 20
        // + max(40 + 30, 36) = 90.
        measuredHeight =
            spacing.bottomPadding + maxOf(titleLayout.height + (subtitleLayout?.height ?: 0), iconHeight)
    }

    /**
     * The hit area spans the full lane height over the type icon. Because screenWidth -
     * hiddenSpace equals min(screenWidth, displayBounds.right), its left edge matches the typeX
     * used in onDraw. A tap inside it on an expanded lane shows the swimlane, any other tap hides
     * it, and the method returns true in every case.
     */
    protected override fun onTap(x: Float, y: Float): Boolean {
        val hiddenSpace = maxOf(0f, screenWidth - displayBounds.right)
        RectF(
            screenWidth - typeIcon.width - spacing.padding - hiddenSpace,
            displayBounds.top,
            screenWidth - hiddenSpace,
            displayBounds.bottom
        ).also {
            if (!collapsed && it.contains(x, y)) {
                dragHandler?.showSwimlane(this)
            } else {
                dragHandler?.hideSwimlane(this)
            }
        }
        return true
    }

    /**
     * One lane's data: the grouping Info, an icon that is var so the image callback can replace
     * it, an optional iconUrl, the title, an optional subtitle, the tint for typeIcon, and the
     * columns and cards the lane spans; cards.size becomes the shown count.
     */
    data class Content(
        val info: Info,
        var icon: Bitmap?,
        val iconUrl: String?,
        val title: String,
        val subtitle: String?,
        val tint: Int,
        val columns: List<BoardColumnHeader>,
        val cards: List<CanvasCardView>
    ) {
        companion object {
            fun fromLabel(label: BoardLabel, columns: List<BoardColumnHeader>, cards: List<CanvasCardView>): Content {
                // The label's colour tints both the label icon and the type icon.
                val color = Card.Companion.getLabelColor(label.labelId)
                return Content(
                    Info.ofLabel(label),
                    ResourceUtils.getIcon(
                        R.drawable.xml_label_gray2,
                        ResourceUtils.getDimension(R.dimen.icon_size_small),
                        color
                    ),
                    null,
                    label.name,
                    null,
                    color,
                    columns,
                    cards
                )
            }

            fun fromPlanlet(planlet: Planlet?, columns: List<BoardColumnHeader>, cards: List<CanvasCardView>): Content {
                // Without a planlet the lane uses the hydra colour, the no-planlet string as its
                // title and an empty subtitle, which onDraw leaves out of the text height; with a
                // planlet the subtitle is its start-to-end range from RelativeDateFormatter.
                val iconColor = planlet?.categoryColor ?: ResourceUtils.getColor(R.color.hydra)
                return Content(
                    Info.ofPlanlet(planlet),
                    ResourceUtils.getIcon(
                        R.drawable.xml_grid_nav_icons_7,
                        ResourceUtils.getDimension(R.dimen.icon_size_small),
                        iconColor
                    ),
                    null,
                    planlet?.name ?: ResourceUtils.getString(R.string.planlets_no_planlet),
                    planlet?.let {
                        RelativeDateFormatter().formatDateRangeStyled(it.startDateTime, it.endDateTime, false, false)
                            .toString()
                    } ?: "",
                    iconColor,
                    columns,
                    cards
                )
            }

            fun fromAssignee(
                assignee: SimpleUser?,
                columns: List<BoardColumnHeader>,
                cards: List<CanvasCardView>
            ): Content {
                // A missing assignee gives no icon and no URL, so no avatar is loaded; otherwise a
                // 25dp default avatar is shown until the avatarUrl image arrives.
                return Content(
                    Info.ofAssignee(assignee),
                    assignee?.let { ResourceUtils.getIcon(R.drawable.vector_default_avatar, SizeUtils.dpToPx(25)) },
                    assignee?.avatarUrl,
                    assignee?.userName ?: ResourceUtils.getString(R.string.no_assignee),
                    null,
                    ResourceUtils.getColor(R.color.nevada),
                    columns,
                    cards
                )
            }

            fun fromDueDate(
                title: String,
                dueDate: DateTime?,
                columns: List<BoardColumnHeader>,
                cards: List<CanvasCardView>
            ): Content {
                // The caller supplies the title, and the date itself is kept only in Info.
                return Content(
                    Info.ofDueDate(dueDate),
                    ResourceUtils.getIcon(
                        R.drawable.xml_duedate_square_1,
                        ResourceUtils.getDimension(R.dimen.icon_size_small),
                        ResourceUtils.getColor(R.color.hydra)
                    ),
                    null,
                    title,
                    null,
                    ResourceUtils.getColor(R.color.nevada),
                    columns,
                    cards
                )
            }
        }
    }

    /**
     * apiType is the key that Info.typeKey exposes and that starts the lane label.
     */
    enum class LinkType(val apiType: String) {
        PLANLET("planlet_id"), ASSIGNEE("assignee_id"), LABEL("label_id"), DUE_DATE("due_date")
    }

    /**
     * The private constructor leaves the companion factories and InfoCreator as the only ways to
     * build an Info; the factories pair each type with a Planlet, SimpleUser, BoardLabel or
     * WrappedString, which may be null.
     */
    class Info private constructor(val type: LinkType, val value: Parcelable?) : Parcelable {

        /**
         * Wraps a nullable string so a due date fits Info's Parcelable value slot.
         */
        data class WrappedString(val value: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(value)
            }

            companion object {

                @JvmField
                val CREATOR = WrappedStringCreator()
            }

            class WrappedStringCreator : Parcelable.Creator<WrappedString> {
                override fun createFromParcel(parcel: Parcel): WrappedString {
                    return WrappedString(parcel.readString())
                }

                override fun newArray(size: Int): Array<WrappedString?> {
                    return arrayOfNulls(size)
                }

            }
        }

        val typeKey
            get() = type.apiType
        /**
         * For planlet, assignee and due date, a missing value yields null; for a label, an id of
         * -1 also yields null.
         */
        val idString
            get() = when (type) {
                LinkType.PLANLET -> (value as? Planlet)?.id?.toString()
                LinkType.ASSIGNEE -> (value as? SimpleUser)?.userId?.toString()
                LinkType.LABEL -> (value as? BoardLabel)?.labelId.let {
                    if (it == -1) null else it.toString()
                }

                LinkType.DUE_DATE -> (value as? WrappedString)?.value
            }

        companion object {
            @JvmField
            val CREATOR = InfoCreator()

            fun ofLabel(label: BoardLabel?) = Info(LinkType.LABEL, label)
            fun ofPlanlet(planlet: Planlet?) = Info(LinkType.PLANLET, planlet)
            /**
             * The due date is kept as text with the pattern YYYY-MM-dd, or null when there is no
             * date, and that text becomes idString.
             */
            fun ofDueDate(date: DateTime?) = Info(LinkType.DUE_DATE, WrappedString(date?.toString("YYYY-MM-dd")))
            fun ofAssignee(assignee: SimpleUser?) = Info(LinkType.ASSIGNEE, assignee)
        }

        class InfoCreator : Parcelable.Creator<Info> {
            /**
             * Reads the type name and then the value, in the same order writeToParcel writes them;
             * an unknown type name makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(
                    LinkType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Info::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The type is written by enum name so that InfoCreator can restore it with
            // LinkType.valueOf.
            parcel.writeString(type.name)
            parcel.writeParcelable(value, flags)
        }
    }
}
