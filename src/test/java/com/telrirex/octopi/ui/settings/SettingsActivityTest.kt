package com.telrirex.octopi.ui.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.AccountStore
import app.api.ApiCallback
import app.api.ApiError2
import app.api.ApiResponse
import app.sync.fetch.CurrentUserSync
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.ui.settings.uploadavatar.UploadAvatarActivity
import com.telrirex.octopi.uiglobal.app_lock.SetupAppLockActivity
import dialogs.BaseDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.io.File
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private lateinit var server: StandInServer
    private lateinit var activity: SettingsActivity

    private fun awaitTrue(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in to the stand-in server and fetches the user, then opens the settings. */
    @Before
    fun openSettings() {
        server = StandInServer.start(0, Paths.get("stubs/server/seed.json"))
        AccountStore.getInstance().setHasCustomEnvironment(true)
        AccountStore.getInstance().setCustomEnvironment("http://127.0.0.1:${server.port()}/")
        PPApplication.resetClients()
        AccountStore.getInstance().fetchAccessToken("code", "verifier", object : ApiCallback<ApiLoginResponse> {
            override fun success(result: ApiResponse<ApiLoginResponse>) {}
            override fun failed(error: ApiError2) = throw AssertionError(error.toString())
        })
        awaitTrue("the sign-in") { AccountStore.getInstance().isLoggedIn }
        SyncManager.getInstance().enqueue(CurrentUserSync())
        awaitTrue("the user") { PPApplication.getCurrentUser() != null }
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopServer() {
        server.stop()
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
    fun uploadedAvatarBecomesTheUsersOnTheServer() {
        val picture = File(activity.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val upload = Robolectric.buildActivity(UploadAvatarActivity::class.java,
            Intent(activity, UploadAvatarActivity::class.java).putExtra("uri", Uri.fromFile(picture))).setup().get()
        awaitTrue("the picture") { upload.findViewById<View>(R.id.avatar_view).run { draw(android.graphics.Canvas()); true } && upload.findViewById<android.widget.ImageView>(R.id.avatar_view).drawable != null }

        upload.findViewById<View>(R.id.png_button).performClick()
        awaitTrue("the upload") { upload.isFinishing }
        assertTrue(PPApplication.getCurrentUser()!!.avatar!!.endsWith(".png"))
    }

    @Test
    fun leavingTheOrganizationSignsOut() {
        click(R.string.leave_organization_dialog_title)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().single()
        dialog.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }

    @Test
    fun logOutSignsOut() {
        click(R.string.settings_log_out)
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }
}
