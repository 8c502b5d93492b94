/*
 * Sets up a demo session and logs a fixed user in automatically, then hands over to the main
 * screen. onCreate shows a fullscreen layout and switches the session settings to demo mode with
 * the demo test environment. It installs a demo session on the application, and only then builds
 * the login request and queues it on the event bus. The result arrives in a listener: success
 * starts MainActivity, and failure logs an error and closes this activity.
 */
package com.telrirex.octopi.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import lib.fetch.sync.core.SyncRequest;
import lib.fetch.sync.core.SyncResult;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.session.DemoAccount;
import com.telrirex.octopi.session.SessionInfo;
import com.telrirex.octopi.session.SessionSettings;
import com.telrirex.octopi.sync.EventBus;
import com.telrirex.octopi.sync.requests.LoginSyncRequest;
import com.telrirex.octopi.utils.AppLogger;

public class StartMonkeyActivity extends Activity {

    private static final String TAG = StartMonkeyActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_monkey);
        setupDemoSession();
        loginMonkeyUser();
    }

    private void loginMonkeyUser() {
        LoginSyncRequest request = new LoginSyncRequest("monkey.user@mail.example", "<password>");
        // The listener is the only place the login result is handled; there is no retry here, so a
        // failed login simply ends this activity.
        request.setSyncListener(new SyncRequest.SyncListener() {
            @Override
            public void onFetchDone(@NonNull SyncResult result) {
                if (result.isSuccess()) {
                    openMainActivity();
                } else {
                    AppLogger.error(TAG, "Failed to log in monkey user");
                    finish();
                }
            }
        });
        EventBus.getInstance().execute(request);
    }

    private void setupDemoSession() {
        SessionSettings.getInstance().setDemoMode(true);
        SessionSettings.getInstance().setEnvironment(SessionSettings.Environment.DEMO_TEST.getValue());
        SessionInfo session = new SessionInfo(DemoAccount.getUsername(), DemoAccount.getPassword());
        PPApplication.setSession(session);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the main screen
        // cannot return to this activity; NO_ANIMATION and the zero transition below make the
        // switch instant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
