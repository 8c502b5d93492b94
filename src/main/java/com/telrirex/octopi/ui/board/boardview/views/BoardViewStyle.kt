/*
 * Defines an abstract board item that is always touchable and reports every tap and touch as
 * handled. Its companion object holds one shared set of paints, colors, bitmaps and screen
 * queries. Most companion values are read from resources once, when the companion is first
 * initialized, so every subclass draws with the same objects. The orientation, screen width and
 * tablet checks are instead read again from the application's current configuration on each
 * access.
 */
package com.telrirex.octopi.ui.board.boardview.views

import android.content.res.Configuration
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import app.details.OfflineIndicatorManager
import app.board.swimlane.BoardInteractionListener
import utils.ResourceUtils

abstract class BoardViewStyle : BoardItem() {

    /**
     * Both listener fields start null and are only stored in this class, so a caller must assign
     * them for anything to receive them.
     */
    var dragHandler: BoardInteractionListener? = null
    var controller: OfflineIndicatorManager? = null

    /**
     * Runs before any subclass initializer, so every instance starts touchable unless a subclass
     * changes it afterwards.
     */
    init {
        touchable = true
    }

    /**
     * Returns true for any coordinates, so a tap is consumed wherever it lands; a subclass that
     * needs hit testing must override this.
     */
    override fun onTap(tapX: Float, tapY: Float): Boolean = true

    override fun onTouch(touchX: Float, touchY: Float): Boolean = true

    // Paints, colors and icons shared by all board items.
    companion object {
        /**
         * Companion lookups run on first access to any companion member, so application resources
         * must be ready by then; a later configuration change does not refresh these values.
         */
        val iconSize = ResourceUtils.getDimension(R.dimen.default_icon_size)
        private val labelPadding = ResourceUtils.getDimension(R.dimen.card_label_padding)
        private val labelSpacing = ResourceUtils.getDimension(R.dimen.card_label_spacing)

        val titlePaint = ResourceUtils.createTextPaint(R.dimen.card_normal_text_size, R.color.text_color, R.font.font_bold)
        /**
         * Read once from titlePaint, so changing titlePaint's text size afterwards leaves these
         * metrics stale.
         */
        val titleFontMetrics = titlePaint.fontMetrics
        val subtitlePaint = ResourceUtils.createTextPaint(R.dimen.card_normal_text_size, R.color.text_secondary_color, R.font.font_bold)
        val dueDatePaint = ResourceUtils.createTextPaint(R.dimen.card_small_text_size, R.color.text_color, R.font.font_bold)
        val smallTitlePaint = ResourceUtils.createTextPaint(R.dimen.card_small_text_size, R.color.text_color, R.font.font_regular)
        val detailPaint = ResourceUtils.createTextPaint(R.dimen.card_small_text_size, R.color.text_secondary_color, R.font.font_regular)
        val badgePaint = ResourceUtils.createTextPaint(R.dimen.card_small_text_size, R.color.badge_color, R.font.font_bold)

        val textColor = ResourceUtils.getColor(R.color.text_secondary_color)
        val secondaryTextColor = ResourceUtils.getColor(R.color.secondary_text_color)
        val borderColor = ResourceUtils.getColor(R.color.border_color)
        val highlightColor = ResourceUtils.getColor(R.color.highlight_color)
        val backgroundColor = ResourceUtils.getColor(R.color.background_color)
        val dividerColor = ResourceUtils.getColor(R.color.divider_color)
        val shadowColor = ResourceUtils.getColor(R.color.shadow_color)
        val strokeColor = ResourceUtils.getColor(R.color.text_color)
        val accentColor = ResourceUtils.getColor(R.color.accent_color)
        private val hintColor = ResourceUtils.getColor(R.color.hint_color)
        /** Column headers: the tint of a column over its WIP limit, and of a collapsed column. */
        val overLimitColor = ResourceUtils.getColor(R.color.red100)
        /**
         * Uses the same color resource as highlightColor.
         */
        val limitHighlightColor = ResourceUtils.getColor(R.color.highlight_color)
        val overLimitTitlePaint = ResourceUtils.createTextPaint(R.dimen.card_small_text_size, R.color.red_500, R.font.font_bold)

        /**
         * Card icons are rasterized at card_icon_size with a tint baked into the bitmap.
         */
        val checkIcon = ResourceUtils.getBitmap(R.drawable.icon_check, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.text_secondary_color))
        val flagIcon = ResourceUtils.getBitmap(R.drawable.icon_card_flag, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val starIcon = ResourceUtils.getBitmap(R.drawable.icon_favorite, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val clockIcon = ResourceUtils.getBitmap(R.drawable.icon_card_clock, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val userIcon = ResourceUtils.getBitmap(R.drawable.icon_user, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val pinIcon = ResourceUtils.getBitmap(R.drawable.icon_pin, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val lockIcon = ResourceUtils.getBitmap(R.drawable.icon_card_lock, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val warningIcon = ResourceUtils.getBitmap(R.drawable.icon_warning, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        val doneIcon = ResourceUtils.getBitmap(R.drawable.icon_done, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.icon_color))
        /**
         * Uses the same drawable as warningIcon and differs only in tint; infoIcon repeats this
         * with doneIcon.
         */
        val alertIcon = ResourceUtils.getBitmap(R.drawable.icon_warning, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.text_secondary_color))
        val infoIcon = ResourceUtils.getBitmap(R.drawable.icon_done, ResourceUtils.getDimension(R.dimen.card_icon_size), ResourceUtils.getColor(R.color.text_secondary_color))
        /**
         * Unlike the card icons, this one is built with getIcon at avatar_size and takes no tint
         * argument.
         */
        val placeholderIcon = ResourceUtils.getIcon(R.drawable.icon_placeholder, ResourceUtils.getDimension(R.dimen.avatar_size))

        /**
         * Shared mutable state for every instance; it starts at 0 and nothing in this class
         * assigns it.
         */
        var scale: Float = 0f

        /**
         * Read-only access to the private label dimensions, which are fixed once loaded.
         */
        fun getLabelPadding() = labelPadding

        fun getLabelSpacing() = labelSpacing

        /**
         * Checked on every read, so it follows rotation at once; landscape and undefined
         * orientations both give false.
         */
        val isPortrait: Boolean
            get() = PPApplication.getApp().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        /**
         * Current display width in pixels, which changes when the device rotates.
         */
        val screenWidth: Float
            get() = PPApplication.getApp().resources.displayMetrics.widthPixels.toFloat()

        /** Tablets are screens at least 600dp wide on their shortest side. */
        fun isTablet(): Boolean = PPApplication.getApp().resources.configuration.smallestScreenWidthDp >= 600
    }
}
