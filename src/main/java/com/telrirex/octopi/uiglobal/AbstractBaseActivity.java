/*
 * Base activity that blocks screenshots and hides window contents in the recent-apps view while
 * app lock is enabled, re-checking the setting on every resume and pause. Every finish plays a
 * slide-down exit.
 */
package com.telrirex.octopi.uiglobal;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.app_lock.AppLockManager;

public abstract class AbstractBaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        applySecureFlag();
    }

    @Override
    protected void onPause() {
        // Set before the activity goes to the background, so the recent-apps snapshot already
        // follows the current app lock setting.
        applySecureFlag();
        super.onPause();
    }

    private void applySecureFlag() {
        if (AppLockManager.isAppLockEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.empty_animation_short, R.anim.slide_down);
    }
}
