package utils

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import com.telrirex.octopi.PPApplication

/** Calls afterTextChanged with the new text after each change of this view's text. */
fun TextView.addTextChangedListener(afterTextChanged: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = afterTextChanged(s)
    })
}

/** This text drawn in the app's colour colorId. */
fun CharSequence.colorize(@ColorRes colorId: Int): CharSequence =
    SpannableString(this).apply {
        setSpan(ForegroundColorSpan(PPApplication.getAppColor(colorId)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
/** The string resource's text. */
fun Int.resourceToString(): String = ResourceUtils.getString(this)

/** This format filled with the arguments, as String.format does. */
fun String.formatArgs(vararg args: Any?): String = ResourceUtils.format(this, *args)
