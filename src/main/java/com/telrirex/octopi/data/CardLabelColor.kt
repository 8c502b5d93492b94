/*
 * Fixed set of card label colors. Each constant carries a stable number, a color int resolved from
 * resources and a localized name. The companion lookups turn either the number or the color int
 * back into a constant, falling back to GRAY for anything unknown.
 */
package com.telrirex.octopi.data

import com.telrirex.octopi.R
import utils.ResourceUtils

/**
 * The color and name are read through ResourceUtils once, when the enum class is first
 * initialized. Resources must be reachable by then, and later changes such as a new locale are not
 * picked up.
 */
enum class CardLabelColor(val number: Int, val value: Int, val localizedName: String) {
    RED(0, ResourceUtils.getColor(R.color.label_red), ResourceUtils.getString(R.string.red)),
    ORANGE(1, ResourceUtils.getColor(R.color.label_orange), ResourceUtils.getString(R.string.orange)),
    YELLOW(2, ResourceUtils.getColor(R.color.label_yellow), ResourceUtils.getString(R.string.yellow)),
    GREEN(3, ResourceUtils.getColor(R.color.label_green), ResourceUtils.getString(R.string.green)),
    BLUE(4, ResourceUtils.getColor(R.color.label_blue), ResourceUtils.getString(R.string.blue)),
    PURPLE(5, ResourceUtils.getColor(R.color.label_purple), ResourceUtils.getString(R.string.purple)),
    DARK_GRAY(6, ResourceUtils.getColor(R.color.label_dark_grey), ResourceUtils.getString(R.string.darkgrey)),
    PINK(7, ResourceUtils.getColor(R.color.label_pink), ResourceUtils.getString(R.string.pink)),
    TEAL(8, ResourceUtils.getColor(R.color.label_teal), ResourceUtils.getString(R.string.teal)),
    BLOOD_ORANGE(9, ResourceUtils.getColor(R.color.label_blood_orange), ResourceUtils.getString(R.string.blood_orange)),
    DARK_GREEN(10, ResourceUtils.getColor(R.color.label_dark_green), ResourceUtils.getString(R.string.dark_green)),
    BURGUNDY(11, ResourceUtils.getColor(R.color.label_burgundy), ResourceUtils.getString(R.string.burgundy)),
    BROWN(12, ResourceUtils.getColor(R.color.label_brown), ResourceUtils.getString(R.string.brown)),
    GRAY(13, ResourceUtils.getColor(R.color.label_grey), ResourceUtils.getString(R.string.grey));

    companion object {
        /**
         * Compares the color int against each constant in declaration order and returns the first
         * match. If two resources resolve to the same color, the earlier constant wins. Null, an
         * unmatched int and GRAY's own color all land in the else branch and return GRAY.
         */
        fun createFromValue(value: Int?): CardLabelColor {
            return when (value) {
                RED.value -> RED
                ORANGE.value -> ORANGE
                YELLOW.value -> YELLOW
                GREEN.value -> GREEN
                BLUE.value -> BLUE
                PURPLE.value -> PURPLE
                DARK_GRAY.value -> DARK_GRAY
                PINK.value -> PINK
                TEAL.value -> TEAL
                BLOOD_ORANGE.value -> BLOOD_ORANGE
                DARK_GREEN.value -> DARK_GREEN
                BURGUNDY.value -> BURGUNDY
                BROWN.value -> BROWN
                else -> GRAY
            }
        }

        /**
         * Numbers run from 0 to 13. For example, 4 returns BLUE, while 13, 99 or null all return
         * GRAY through the else branch.
         */
        fun createFromNumber(number: Int?): CardLabelColor {
            return when (number) {
                RED.number -> RED
                ORANGE.number -> ORANGE
                YELLOW.number -> YELLOW
                GREEN.number -> GREEN
                BLUE.number -> BLUE
                PURPLE.number -> PURPLE
                DARK_GRAY.number -> DARK_GRAY
                PINK.number -> PINK
                TEAL.number -> TEAL
                BLOOD_ORANGE.number -> BLOOD_ORANGE
                DARK_GREEN.number -> DARK_GREEN
                BURGUNDY.number -> BURGUNDY
                BROWN.number -> BROWN
                else -> GRAY
            }
        }
    }
}
