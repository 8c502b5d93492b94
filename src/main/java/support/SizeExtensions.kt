package support

import app.support.ViewUtils

/** This many dp in pixels. */
val Int.dp: Int
    get() = ViewUtils.dpToPx(toFloat())

/** A duration in seconds as hours and minutes, the way the app shows reported and estimated time. */
val Long.formattedDuration: String
    get() = ViewUtils.formatDuration(this)
