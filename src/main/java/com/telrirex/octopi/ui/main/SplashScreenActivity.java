/*
 * Shows a full-screen splash and then routes the user. On tablets a startup dialog is shown
 * instead of routing from here. Otherwise, logged-out users go to the welcome screen, logged-in
 * users with no local projects go to the welcome screen in its initial-fetch state, and everyone
 * else goes to the main screen. Each route starts its target in a new, cleared task without
 * animation and finishes this activity.
 */
package com.telrirex.octopi.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;

import app.api.AccountStore;
import app.details.BaseActivity;
import startup.StartupDialog;
import app.support.ViewUtils;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.ui.login.WelcomeActivity;

public class SplashScreenActivity extends BaseActivity {

    private void routeAfterSplash() {
        AccountStore accountStore = AccountStore.getInstance();
        if (accountStore.isLoggedIn()) {
            openMainScreen();
        } else {
            openWelcomeScreen(false);
        }
    }

    private void openMainScreen() {
        // With zero projects in the local database, the welcome screen opens in the
        // FetchInitialData state instead of the main screen.
        if (AccountStore.getInstance().isLoggedIn() && AppDatabase.Companion.get().projectDao().projectsCount() == 0) {
            openWelcomeScreen(true);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A pending "UrlHolder" extra is copied to the main screen's intent and then removed
            // here, so it is handed over only once.
            if ((getIntent() != null) && getIntent().hasExtra("UrlHolder")) {
                intent.putExtra("UrlHolder", (Parcelable) getIntent().getParcelableExtra("UrlHolder"));
                getIntent().removeExtra("UrlHolder");
            }
            startActivity(intent);
            // Zero for both animations turns off the transition.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void openWelcomeScreen(boolean isInitialFetch) {
        Intent intent = WelcomeActivity.Companion
                .createIntent(isInitialFetch ? WelcomeActivity.LoginState.FetchInitialData : WelcomeActivity.LoginState.WelcomeScreen);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        if (ViewUtils.isTablet(PPApplication.getApp())) {
            StartupDialog.newInstance().showDialog(getSupportFragmentManager());
        } else {
            routeAfterSplash();
        }
    }
}
