package com.telrirex.octopi.uiglobal.app_lock

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.api.AccountStore
import app.support.ViewUtils
import app.sync.MainScreen
import app.sync.StandIn
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.ui.cards.CardScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** The app lock: a PIN set up from Settings, asked for after two idle minutes, a fingerprint, one the organization enforces. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @get:Rule val standIn = StandIn.signedIn()

    private val prefs get() = AppPreferences.requireInstance()

    /** The app keeps its preferences from test to test: each test starts, and leaves, with no PIN. */
    @Before
    @After
    fun noPin() {
        AppLockManager.clearPin()
        prefs.setAppLockUnlockTries(0)
        prefs.setAppLockEnforced(false)
    }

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

    /** Taps the digits on the screen's keypad and lets the delayed check run. */
    private fun enter(activity: Activity, pin: String) {
        val keys = keyboard(activity.window.decorView)!!
        pin.forEach { MainScreen.tap(key(keys, it.toString())!!) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The screen [cls] that the app starts next (the lock screens start from the application). */
    private fun <T : Activity> started(cls: Class<T>): T {
        val app = shadowOf(PPApplication.getApp())
        var next: Intent? = null
        StandIn.awaitTrue("the ${cls.simpleName}") {
            next = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            next != null
        }
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Starts the app as the user comes back to it [idleMinutes] after its last use, with the PIN 1357 set. */
    private fun returnAfter(idleMinutes: Long): UnlockAppActivity {
        prefs.setAppLockPassword(ViewUtils.hash("1357"))
        prefs.setAppLockLastUnlockTime(System.currentTimeMillis() - idleMinutes * 60_000)
        MainScreen.start()
        return started(UnlockAppActivity::class.java)
    }

    @Test
    fun thePinIsSetUpFromSettingsRefusingARunAndAMismatch() {
        val main = MainScreen.start()
        // The drawer's Settings item starts the settings screen.
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        MainScreen.tap(MainScreen.find(toolbar) { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }!!)
        StandIn.awaitTrue("the drawer") { MainScreen.draw(main); main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START) }
        MainScreen.tap(MainScreen.find(main.findViewById(R.id.navigation_view)) { it is TextView && it.text == main.getString(R.string.nav_settings) }!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val settings = CardScreen.follow(main)
        val appLock = MainScreen.find(settings.window.decorView) { it is SwitchCompat && it.text.toString() == settings.getString(R.string.settings_app_lock) }!!
        MainScreen.tap(appLock)

        val setup = started(SetupAppLockActivity::class.java)
        enter(setup, "7777")
        enter(setup, "1234")
        enter(setup, "1357")
        enter(setup, "1358")
        assertNull(prefs.appLockPassword)
        enter(setup, "1357")
        assertEquals(ViewUtils.hash("1357"), prefs.appLockPassword)
    }

    @Test
    fun returningAfterTwoIdleMinutesAsksForThePinAndOnlyTheRightOneUnlocks() {
        val unlock = returnAfter(3)
        enter(unlock, "2468")
        assertFalse(unlock.isFinishing)
        assertEquals(1, prefs.appLockUnlockTries)
        enter(unlock, "1357")
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        assertEquals(0, prefs.appLockUnlockTries)
    }

    @Test
    fun theFifthWrongPinSignsOut() {
        prefs.setAppLockUnlockTries(4)
        enter(returnAfter(3), "2468")
        assertFalse(AccountStore.getInstance().isLoggedIn)
    }

    @Test
    fun anEnrolledFingerprintUnlocks() {
        val app = PPApplication.getApp()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        prefs.setAppLockFingerPrintEnabled(true)
        val unlock = returnAfter(3)
        shadowOf(Looper.getMainLooper()).idle()

        fingerprints.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
    }
}

/** A user whose organization makes her use a PIN is sent to its setup once she is signed in. */
@RunWith(RobolectricTestRunner::class)
class EnforcedAppLockTest {
    @get:Rule val standIn = StandIn.signedIn(StandIn.seedFile(Files.readString(Paths.get("stubs/server/seed.json")).replaceFirst("\"pin_protection_mobile\": 0", "\"pin_protection_mobile\": 1")))

    @Test
    fun aUserWhoMustUseAPinIsSentToTheSetup() {
        MainScreen.start()
        val app = shadowOf(PPApplication.getApp())
        StandIn.awaitTrue("the PIN setup") {
            generateSequence { app.nextStartedActivity }.any { it.component?.className == SetupAppLockActivity::class.java.name }
        }
        assertTrue(AppPreferences.requireInstance().appLockEnforced)
        AppPreferences.requireInstance().setAppLockEnforced(false)
    }
}
