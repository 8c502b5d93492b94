package utils

import android.view.View

/** Shows the view and fades its alpha from [from] to [to], after [startDelay] ms. */
fun View.fadeIn(from: Float, to: Float, duration: Long, startDelay: Long = 0) {
    alpha = from
    visibility = View.VISIBLE
    animate().alpha(to).setDuration(duration).setStartDelay(startDelay)
}

/** Fades the view's alpha from [from] to [to], then hides it. */
fun View.fadeOut(from: Float, to: Float, duration: Long, startDelay: Long = 0) {
    alpha = from
    animate().alpha(to).setDuration(duration).setStartDelay(startDelay).withEndAction { visibility = View.GONE }
}
