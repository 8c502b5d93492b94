package utils

import androidx.annotation.StringRes
import com.telrirex.octopi.PPApplication
import java.util.Date

/** This string resource, formatted with the given arguments. */
fun @receiver:StringRes Int.asFormattedString(vararg args: Any): String = PPApplication.getApp().getString(this, *args)

/** Orders two dates, the earlier first. */
fun compareDates(first: Date, second: Date): Int = first.compareTo(second)
