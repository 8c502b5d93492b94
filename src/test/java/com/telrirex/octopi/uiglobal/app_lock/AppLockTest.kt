package com.telrirex.octopi.uiglobal.app_lock

import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.AccountStore
import app.support.ViewUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.sync.api_models.ApiLoginResponse
import com.telrirex.octopi.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val prefs get() = AppPreferences.requireInstance()

    private fun keyboard(view: View): PinKeyboardView? = when (view) {
        is PinKeyboardView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { keyboard(view.getChildAt(it)) }
        else -> null
    }

    private fun key(view: View, digit: String): View? = when {
        view is TextView && view.text.toString() == digit -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { key(view.getChildAt(it), digit) }
        else -> null
    }

    /** Types the digits on the screen's keypad and lets the delayed check run. */
    private fun enter(activity: Activity, pin: String) {
        val keys = keyboard(activity.window.decorView)!!
        pin.forEach { key(keys, it.toString())!!.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun setupRefusesARunAndAMismatchAndStoresTheConfirmedPin() {
        val activity = Robolectric.buildActivity(SetupAppLockActivity::class.java).setup().get()
        enter(activity, "7777")
        enter(activity, "1234")
        enter(activity, "1357")
        enter(activity, "1358")
        assertNull(prefs.appLockPassword)
        enter(activity, "1357")
        assertEquals(ViewUtils.hash("1357"), prefs.appLockPassword)
    }

    @Test
    fun returningAfterTwoIdleMinutesAsksForThePin() {
        AccountStore.getInstance().setAccount(ApiLoginResponse("token", "refresh", 3600))
        prefs.setAppLockPassword(ViewUtils.hash("1357"))
        prefs.setAppLockLastUnlockTime(System.currentTimeMillis() - 60_000)
        AppLockManager.checkLockOnResume()
        assertNull(shadowOf(PPApplication.getApp()).nextStartedActivity)

        prefs.setAppLockLastUnlockTime(System.currentTimeMillis() - 3 * 60_000)
        AppLockManager.checkLockOnResume()
        assertEquals(UnlockAppActivity::class.java.name, shadowOf(PPApplication.getApp()).nextStartedActivity.component!!.className)
    }

    @Test
    fun unlockRefusesAWrongPinAndOpensForTheRightOne() {
        prefs.setAppLockPassword(ViewUtils.hash("1357"))
        val activity = Robolectric.buildActivity(UnlockAppActivity::class.java, UnlockAppActivity.createUnlockIntent()).setup().get()
        enter(activity, "2468")
        assertFalse(activity.isFinishing)
        assertEquals(1, prefs.appLockUnlockTries)
        enter(activity, "1357")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(0, prefs.appLockUnlockTries)
    }

    @Test
    fun anEnrolledFingerprintUnlocks() {
        val app = PPApplication.getApp()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        prefs.setAppLockPassword(ViewUtils.hash("1357"))
        prefs.setAppLockFingerPrintEnabled(true)
        val activity = Robolectric.buildActivity(UnlockAppActivity::class.java, UnlockAppActivity.createUnlockIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fingerprints.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
