package com.telrirex.octopi.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.AccountStore
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.settings.uploadavatar.UploadAvatarActivity
import com.telrirex.octopi.uiglobal.app_lock.SetupAppLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private lateinit var activity: SettingsActivity

    @Before
    fun openSettings() {
        AccountStore.getInstance().setAccount(ApiLoginResponse("token", "refresh", 3600))
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(textRes: Int) {
        row(activity.window.decorView, activity.getString(textRes))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appLockSwitchOpensThePinSetup() {
        click(R.string.settings_app_lock)
        assertEquals(SetupAppLockActivity::class.java.name, shadowOf(PPApplication.getApp()).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedPictureGoesToTheAvatarUpload() {
        click(R.string.settings_upload_avatar)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pictures/1")))

        val upload = shadowOf(activity).nextStartedActivity
        assertEquals(UploadAvatarActivity::class.java.name, upload.component!!.className)
        assertEquals(Uri.parse("content://pictures/1"), upload.getParcelableExtra<Uri>("uri"))
    }

    @Test
    fun logOutSignsOut() {
        click(R.string.settings_log_out)
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }
}
