package utils

import app.support.ViewUtils

/**
 * Density conversions for drawing code, in floating point.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Number): Float = ViewUtils.dpToPxFloat(dp.toFloat())

    /** Half of a length: the offset of its centre. */
    @JvmStatic
    fun half(length: Number): Float = length.toFloat() / 2f

    /** The radius of a circle of the given diameter. */
    @JvmStatic
    fun radiusOf(diameter: Number): Float = half(diameter)
}
