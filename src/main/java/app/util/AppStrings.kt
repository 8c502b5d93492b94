package app.util

import androidx.annotation.StringRes
import com.telrirex.octopi.PPApplication

/** The app's string resource, formatted with the given arguments. */
fun getString(@StringRes id: Int, vararg args: Any): String = PPApplication.getApp().getString(id, *args)
