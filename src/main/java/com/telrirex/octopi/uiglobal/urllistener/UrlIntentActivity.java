/*
 * Handles links opened from outside the app. It reads the intent's data URL, tests it against a
 * fixed order of UrlParser checks, and the first match decides the next screen; it then finishes
 * itself. Password links open web screens, public project links open an external browser, and
 * OAuth callbacks swap the code for an access token asynchronously. Any other link is resolved
 * into a UrlHolder for the splash screen if an account is logged in, and leads to the welcome
 * screen if not. Every in-app screen is started through startActivityClearTask, which replaces the
 * whole task with no animation.
 */
package com.telrirex.octopi.uiglobal.urllistener;

import app.api.AccountStore;
import app.api.ApiCallback;
import app.api.ApiError2;
import app.api.ApiResponse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.sync.api_models.ApiLoginResponse;
import com.telrirex.octopi.ui.login.WelcomeActivity;
import com.telrirex.octopi.ui.main.SplashScreenActivity;

import app.support.Logger;
import app.support.OAuthHelper;
import app.support.UrlParser;

import analytics.AnalyticsEvent;
import analytics.EventType;

/**
 * Receives incoming URL intents. The purpose is to start the correct app
 * activity (starting the app if necessary).
 */
public class UrlIntentActivity extends Activity {

    /**
     * Class.toString() adds a "class " prefix to the fully qualified name, so the log tag contains
     * both.
     */
    private static final String LOG_TAG = UrlIntentActivity.class.toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no data URI, such as a plain launch. That case opens the splash
        // screen with no target.
        String url = getIntent().getDataString();
        if (url == null) {
            startSplashScreen(null);
        } else if (UrlParser.isForgotPasswordUrl(url)) {
            // The checks run in this order and the first match wins. A URL accepted by an earlier
            // check never reaches the later branches.
            startActivityClearTask(ForgotPasswordWebActivity.Companion.newIntent(""));
        } else if (UrlParser.isChangePasswordUrl(url)) {
            startActivityClearTask(ChangePasswordWebActivity.Companion.newIntent(url));
        } else if (UrlParser.isPublicProjectUrl(url)) {
            // Prefer Chrome, fall back to any browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The browser needs its own task, since this activity finishes right after the call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // setPackage limits the intent to Chrome. If Chrome is not installed,
                // startActivity throws ActivityNotFoundException, and the catch clears the package
                // so any app that handles ACTION_VIEW can open the URL.
                intent.setPackage("com.android.chrome");
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else if (UrlParser.isOAuthCallbackUrl(url)) {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter("code");
            // The state parameter is checked before the code is used. A failed check sends an
            // analytics event and returns to the welcome screen without asking for a token.
            boolean valid = OAuthHelper.validateState(uri.getQueryParameter("state"));
            if (!valid) {
                AnalyticsEvent.OAUTH_CALLBACK_RESULT.withType(EventType.FAILURE).withInfo("invalid nounce").send();
                startWelcomeScreen();
            } else if (TextUtils.isEmpty(code)) {
                Logger.logWithTag(LOG_TAG, "no code in: " + url);
                AnalyticsEvent.OAUTH_CALLBACK_RESULT.withType(EventType.FAILURE).withInfo("no code in callback").send();
                startWelcomeScreen();
            } else {
                // The verifier saved in preferences is sent with the code, as PKCE requires for
                // the token exchange.
                String codeVerifier = AppPreferences.Companion.requireInstance().getOauthCodeVerifier();
                PPApplication.getCache().fetchAccessToken(code, codeVerifier, new ApiCallback<ApiLoginResponse>() {
                    @Override
                    public void failed(ApiError2 error) {
                        // This callback and success may run after finish() below, because onCreate
                        // does not wait for the token request.
                        Logger.logWithTag(LOG_TAG, "failed to get access token: " + error);
                        AnalyticsEvent.OAUTH_CALLBACK_RESULT.withType(EventType.FAILURE).withInfo(error.toString()).send();
                        startWelcomeScreen();
                    }

                    @Override
                    public void success(ApiResponse<ApiLoginResponse> response) {
                        Logger.logWithTag(LOG_TAG, "got access token");
                        AnalyticsEvent.OAUTH_CALLBACK_RESULT.withType(EventType.SUCCESS).send();
                        // After login the splash screen starts with no link target.
                        startSplashScreen(null);
                    }
                });
            }
        } else if (AccountStore.getInstance().isLoggedIn()) {
            UrlHolder urlHolder = resolveUrl(url);
            startSplashScreen(urlHolder);
        } else {
            startWelcomeScreen();
        }
        // Runs for every branch, so this activity never stays on the back stack.
        finish();
    }

    /**
     * A null holder, from a plain launch or an unrecognized URL, starts the splash screen without
     * the extra.
     */
    private void startSplashScreen(UrlHolder urlHolder) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        if (urlHolder != null) {
            intent.putExtra("UrlHolder", urlHolder);
        }
        startActivityClearTask(intent);
    }

    private void startWelcomeScreen() {
        startActivityClearTask(WelcomeActivity.Companion.createIntent(WelcomeActivity.LoginState.WelcomeScreen));
    }

    /**
     * Tries each parser in a fixed order and returns the first non-null holder, after sending one
     * URL_OPENED event for that kind. If no parser matches, an UNKNOWN_URL error is reported with
     * the URL and null is returned, so the splash screen opens with no target.
     */
    private UrlHolder resolveUrl(String url) {
        UrlHolder urlHolder = UrlParser.parseConversationUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.URL_OPENED_CONVERSATION).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parseCardUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.URL_OPENED_CARD).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parseBoardUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.URL_OPENED_BOARD).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parseAssignmentUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.ASSIGNMENT).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parsePlanletUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.URL_OPENED_PLANLET).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parseDocumentUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.DOCUMENT).send();
            return urlHolder;
        }
        urlHolder = UrlParser.parseIssueUrl(url);
        if (urlHolder != null) {
            AnalyticsEvent.URL_OPENED.withType(EventType.ISSUE).send();
            return urlHolder;
        }
        AnalyticsEvent.GLOBAL_ERROR.withType(EventType.UNKNOWN_URL).withInfo(url).send();
        return null;
    }

    private void startActivityClearTask(Intent intent) {
        // setFlags replaces any flags already on the intent. NEW_TASK together with CLEAR_TASK
        // removes the existing task, so Back cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Stops the transition animation for the switch between activities, alongside
        // FLAG_ACTIVITY_NO_ANIMATION.
        overridePendingTransition(0, 0);
    }
}
