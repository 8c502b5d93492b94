package common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.telrirex.octopi.PPApplication

/**
 * Short messages to the user, shown as toasts; safe to call from any thread.
 */
object MessageUtil {

    @JvmStatic
    fun showMessage(message: String) = toast(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showMessage(stringRes: Int) = showMessage(PPApplication.getApp().getString(stringRes))

    @JvmStatic
    fun show(message: String) = showMessage(message)

    @JvmStatic
    fun showSuccess(message: String) = showMessage(message)

    /** Errors stay on screen longer. */
    @JvmStatic
    fun showError(message: String) = toast(message, Toast.LENGTH_LONG)

    private fun toast(message: String, duration: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(PPApplication.getApp(), message, duration).show()
        }
    }
}
