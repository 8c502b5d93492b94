package e5

import app.support.ViewUtils
import utils.DensityUtils

/**
 * Density conversions for drawing code, in whole pixels; the halves are those of DensityUtils.
 */
object SizeUtils {

    @JvmStatic
    fun dpToPx(dp: Number): Int = ViewUtils.dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Number): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Number): Int = dpToPx(dp)

    @JvmStatic
    fun half(length: Number): Float = DensityUtils.half(length)
}
