package com.telrirex.octopi.uiglobal.app_lock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.api.AccountStore;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;

import java.util.concurrent.TimeUnit;

/**
 * Lock state lives in AppPreferences; a last unlock time of -1 means the lock screen is already
 * up.
 */
public class AppLockManager {
    private static boolean started;

    /**
     * Starts the lock manager once: from then on, each activity that pauses counts as user
     * activity, so the idle time that checkLockOnResume measures runs from the last screen used.
     */
    public static void init() {
        if (started) {
            return;
        }
        started = true;
        PPApplication.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                updateLastActivity();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Does nothing while locked, so activity cannot push the lock time forward.
     */
    public static void updateLastActivity() {
        if (AppPreferences.Companion.requireInstance().getAppLockLastUnlockTime() != -1) {
            AppPreferences.Companion.requireInstance().setAppLockLastUnlockTime(System.currentTimeMillis());
        }
    }

    public static void checkLockOnResume() {
        final long currentTime = System.currentTimeMillis();
        final long difference = currentTime - AppPreferences.Companion.requireInstance().getAppLockLastUnlockTime();

        // Show the user that he needs to unlock the app if last activity was more than 2 minutes ago
        if (AppPreferences.Companion.requireInstance().getAppLockPassword() != null && difference > TimeUnit.MINUTES.toMillis(2) && AccountStore.getInstance().isLoggedIn()) {
            AppPreferences.Companion.requireInstance().setAppLockLastUnlockTime(-1);
            PPApplication.getApp().startActivity(UnlockAppActivity.createUnlockIntent());
            return;
        }

        syncPinProtection();
    }

    public static void clearPin() {
        AppPreferences.Companion.requireInstance().setAppLockPassword(null);
        AppPreferences.Companion.requireInstance().setAppLockFingerPrintEnabled(false);
    }

    public static boolean isPinSet() {
        return AppPreferences.Companion.requireInstance().getAppLockPassword() != null;
    }

    public static boolean isAppLockEnabled() {
        return AppPreferences.Companion.requireInstance().getAppLockEnforced();
    }

    public static boolean isFingerprintEnabled() {
        return AppPreferences.Companion.requireInstance().getAppLockFingerPrintEnabled();
    }

    public static void setFingerprintEnabled(final boolean enabled) {
        AppPreferences.Companion.requireInstance().setAppLockFingerPrintEnabled(enabled);
    }

    public static void startSetupActivity() {
        final Intent i = new Intent(PPApplication.getApp(), SetupAppLockActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PPApplication.getApp().startActivity(i);
    }

    /**
     * Runs on the main thread because it may start an activity and reads the current user.
     */
    public static void syncPinProtection() {
        if (!AccountStore.getInstance().isLoggedIn()) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final boolean isPinProtectionEnabled = PPApplication.getCurrentUser().getPinProtectionMobile() > 0;

                // Pin protection is required for the user. Set up pin if it is not set yet.
                if (isPinProtectionEnabled && AppPreferences.Companion.requireInstance().getAppLockPassword() == null) {
                    final Intent i = new Intent(PPApplication.getApp(), SetupAppLockActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PPApplication.getApp().startActivity(i);
                }
                // User is no longer protected. Reset pin and fingerprint option.
                else if (!isPinProtectionEnabled && AppPreferences.Companion.requireInstance().getAppLockEnforced()) {
                    AppPreferences.Companion.requireInstance().setAppLockPassword(null);
                    AppPreferences.Companion.requireInstance().setAppLockFingerPrintEnabled(false);
                }

                AppPreferences.Companion.requireInstance().setAppLockEnforced(isPinProtectionEnabled);
            }
        });
    }
}
