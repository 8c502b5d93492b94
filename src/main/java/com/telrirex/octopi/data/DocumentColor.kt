package com.telrirex.octopi.data

import androidx.annotation.ColorInt
import com.telrirex.octopi.R
import utils.ResourceUtils

/**
 * The colours a folder can be given; the server stores a folder's colour by the entry's name.
 */
enum class DocumentColor(@ColorInt val color: Int, val localizedName: String) {
    RED(ResourceUtils.getColor(R.color.label_red), ResourceUtils.getString(R.string.red)),
    ORANGE(ResourceUtils.getColor(R.color.label_orange), ResourceUtils.getString(R.string.orange)),
    YELLOW(ResourceUtils.getColor(R.color.label_yellow), ResourceUtils.getString(R.string.yellow)),
    GREEN(ResourceUtils.getColor(R.color.label_green), ResourceUtils.getString(R.string.green)),
    BLUE(ResourceUtils.getColor(R.color.label_blue), ResourceUtils.getString(R.string.blue)),
    PURPLE(ResourceUtils.getColor(R.color.label_purple), ResourceUtils.getString(R.string.purple)),
    PINK(ResourceUtils.getColor(R.color.label_pink), ResourceUtils.getString(R.string.pink)),
    TEAL(ResourceUtils.getColor(R.color.label_teal), ResourceUtils.getString(R.string.teal)),
    GRAY(ResourceUtils.getColor(R.color.label_grey), ResourceUtils.getString(R.string.grey));

    companion object {
        /**
         * A null or unknown name gives GRAY, the colour of a folder that was never coloured.
         */
        fun createColor(name: String?): DocumentColor {
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: GRAY
        }
    }
}
