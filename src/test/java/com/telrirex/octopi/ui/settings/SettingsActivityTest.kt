package com.telrirex.octopi.ui.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.AccountStore
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.main.SplashScreenActivity
import com.telrirex.octopi.ui.settings.uploadavatar.UploadAvatarActivity
import com.telrirex.octopi.uiglobal.app_lock.SetupAppLockActivity
import dialogs.BaseDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val server = StandIn.signedIn()

    private lateinit var activity: SettingsActivity

    /**
     * Opens the settings from the main screen's drawer: its Settings item starts a screen of its
     * own rather than a section. The settings then
     * cover the main screen, which Android stops (Robolectric leaves that to the test): a stopped
     * screen's lists no longer follow the database, as a log out empties it.
     */
    @Before
    fun openSettings() {
        val main = MainScreen.start()
        MainScreen.tapDrawerItem(main, main.getString(R.string.nav_settings))
        var next: Intent? = null
        StandIn.awaitTrue("the settings") { next = shadowOf(main).nextStartedActivity; next != null }
        activity = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).runPaused {
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performPause")
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performStop",
                ClassParameter.from(Boolean::class.javaPrimitiveType, true), ClassParameter.from(String::class.java, "stop"))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(textRes: Int) {
        MainScreen.tap(row(activity.window.decorView, activity.getString(textRes))!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appLockSwitchOpensThePinSetup() {
        click(R.string.settings_app_lock)
        assertEquals(SetupAppLockActivity::class.java.name, shadowOf(PPApplication.getApp()).nextStartedActivity.component!!.className)
    }

    /** Picks a [width] x [height] picture for the avatar and opens the upload screen, its crop circle placed. */
    private fun pickPicture(width: Int, height: Int): Pair<UploadAvatarActivity, ImageView> {
        val picture = File(activity.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(R.string.settings_upload_avatar)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UploadAvatarActivity::class.java.name, next.component!!.className)
        val upload = Robolectric.buildActivity(UploadAvatarActivity::class.java, next).setup().get()
        val avatarView = upload.findViewById<ImageView>(R.id.avatar_view)
        StandIn.awaitTrue("the picture") { avatarView.drawable != null && avatarView.height > 0 }
        // The screen's first frame places the crop circle.
        avatarView.draw(Canvas(Bitmap.createBitmap(avatarView.width, avatarView.height, Bitmap.Config.ARGB_8888)))
        return upload to avatarView
    }

    @Test
    fun pickedPictureBecomesTheUsersAvatarOnTheServer() {
        val (upload, _) = pickPicture(200, 2000)
        // A tall picture leaves the buttons their room under it
        MainScreen.tap(upload.findViewById(R.id.png_button))
        StandIn.awaitTrue("the upload") { upload.isFinishing }
        val saved = StandIn.call { PPApplication.getApiClient().getCurrentUser(it) }.avatar
        assertTrue(saved!!.endsWith(".png"))
        assertEquals(saved, PPApplication.getCurrentUser()!!.avatar)
    }

    /** A wide picture's crop circle, moved to its bottom edge by a tap there, is cut out and uploaded. */
    @Test
    fun aCropAtThePicturesBottomEdgeIsUploaded() {
        val (upload, avatarView) = pickPicture(3000, 1000)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            avatarView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 0f, avatarView.height - 1f, 0))
        MainScreen.tap(upload.findViewById(R.id.png_button))
        StandIn.awaitTrue("the upload") { upload.isFinishing }
        assertTrue(StandIn.call { PPApplication.getApiClient().getCurrentUser(it) }.avatar!!.endsWith(".png"))
    }

    @Test
    fun leavingTheOrganizationSignsOut() {
        click(R.string.leave_organization_dialog_title)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().single()
        MainScreen.tap(dialog.positiveButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }

    /** The log out drops the stored data too: the next sign-in runs the first fetch again and reaches the main screen. */
    @Test
    fun logOutSignsOutAndTheNextSignInStartsAfresh() {
        click(R.string.settings_log_out)
        assertFalse(AccountStore.getInstance().isLoggedIn)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(PPApplication.getApp()).nextStartedActivity.component!!.className)

        // The sign-in page's answer gives the app a token, as at the first sign-in.
        StandIn.call<ApiLoginResponse> { PPApplication.getCache().fetchAccessToken("code", "verifier", it) }
        MainScreen.start()
        assertEquals("Ada Lind", PPApplication.getCurrentUser()!!.name)
    }
}
