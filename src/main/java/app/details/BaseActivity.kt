/*
 * Gives every activity that extends it the same window setup: a closing animation on finish, light
 * system bars with no window background drawable, and a FLAG_SECURE state checked again on each
 * pause and resume. That flag depends on two app-wide states: whether a PIN lock is set, and
 * whether the current user has a mobile session length.
 */
package app.details

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.app_lock.AppLockManager

abstract class BaseActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that this closing pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no window background, only the layout's own backgrounds get drawn.
        window.setBackgroundDrawable(null)

        // On API 26 and up, the navigation bar is white with dark icons and the status bar icons
        // are dark. Below API 26, only the status bar flag is set, along with a full-screen layout
        // flag that lets content extend under the status bar.
        if (Build.VERSION.SDK_INT >= 26) {
            window.navigationBarColor = Color.WHITE
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onPause() {
        // Runs before super.onPause() so the flag matches the lock state before the activity
        // leaves the foreground.
        updateSecureFlag()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Checked again after returning, because the PIN or the user's session setting may have
        // changed while paused.
        updateSecureFlag()
    }

    // Hide window content from screenshots and recents while a PIN or a mobile session limit is active
    private fun updateSecureFlag() {
        // A set PIN always means secure. Otherwise a missing user or a null mobileSessionLength
        // clears the flag, and any non-null length sets it.
        if (AppLockManager.isPinSet()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            if (PPApplication.getCurrentUser()?.mobileSessionLength == null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
