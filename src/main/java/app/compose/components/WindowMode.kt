package app.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import util.findActivity

/**
 * Sets the soft input mode (a WindowManager.LayoutParams.SOFT_INPUT_* value) of the screen's
 * window while the caller is shown, and puts the previous mode back when it leaves.
 */
@Composable
fun WindowMode(mode: Int) {
    val window = LocalContext.current.findActivity()?.window
    DisposableEffect(window, mode) {
        val previous = window?.attributes?.softInputMode
        window?.setSoftInputMode(mode)
        onDispose { if (previous != null) window.setSoftInputMode(previous) }
    }
}
