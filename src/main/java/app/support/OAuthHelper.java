/*
 * Builds the OAuth authorization-code request with PKCE and checks its callback, and signs out of
 * the app account and connected file services. buildAuthorizeUri makes a fresh state and code
 * verifier, stores both in AppPreferences, and puts the state and the verifier's hash on the
 * authorize URI. validateState later compares the callback's state with the stored one. Each new
 * authorize URI overwrites the values stored by the previous one.
 */
package app.support;

import android.net.Uri;
import android.text.TextUtils;

import app.api.AccountStore;
import util.HashUtils;

import com.box.androidsdk.content.BoxConfig;
import com.box.androidsdk.content.models.BoxSession;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.pick_attachments.msgraph.MSGraphBrowseFilesFragment;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

public class OAuthHelper {
    private static final String TAG = "j";

    public static BoxSession createBoxSession() {
        // Box SDK configuration is global static state. It is set from resources on every call,
        // before the session is created.
        BoxConfig.CLIENT_ID = PPApplication.getApp().getString(R.string.box_client_id);
        BoxConfig.CLIENT_SECRET = PPApplication.getApp().getString(R.string.box_client_secret);
        BoxConfig.REDIRECT_URL = PPApplication.getApp().getString(R.string.box_redirect_url);
        return new BoxSession(PPApplication.getApp());
    }

    /**
     * Clears the stored account, then signs out of Box, Microsoft Graph and Google in that order.
     * Any exception ends the sequence without logging, and the remaining sign-outs are skipped.
     */
    public static void logoutAll() {
        try {
            AccountStore.getInstance().setAccount(null);
            createBoxSession().logout();
            MSGraphBrowseFilesFragment.Companion.logout();
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(Drive.SCOPE_FILE).build();
            GoogleSignInClient gsc = GoogleSignIn.getClient(PPApplication.getApp(), gso);
            gsc.signOut();
        } catch (Exception e) {
        }
    }

    /**
     * The verifier is stored in preferences. Only its SHA-256 from HashUtils is returned, for use
     * as the S256 code_challenge.
     */
    public static String createCodeChallenge() {
        String codeVerifier = generateCodeVerifier();
        AppPreferences.Companion.requireInstance().setOauthCodeVerifier(codeVerifier);
        return HashUtils.sha256(codeVerifier);
    }

    public static String generateState() {
        String state = UUID.randomUUID().toString();
        // The UUID is stored as the nonce that validateState compares against.
        AppPreferences.Companion.requireInstance().setOauthNonce(state);
        return state;
    }

    public static Uri buildAuthorizeUri(String email) {
        // generateState and createCodeChallenge each store a new value as a side effect of
        // building this URI.
        return Uri.parse(PPApplication.getCache().getBaseUrl()).buildUpon().appendEncodedPath("oauth2/authorize").appendQueryParameter("client_id", "YOUR_CLIENT_ID").appendQueryParameter("state", generateState()).appendQueryParameter("code_challenge", createCodeChallenge()).appendQueryParameter("code_challenge_method", "S256").appendQueryParameter("redirect_uri", "octopi://oauth-callback").appendQueryParameter("uname", email).build();
    }

    private static String generateCodeVerifier() {
        char[] characters = "abcdefghijklmnopqrstuvwxyzABCDEFGJKLMNPRSTUVWXYZ0123456789-._~".toCharArray();
        Random random = new SecureRandom(UUID.randomUUID().toString().getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            // Each of the 80 characters is picked independently from the alphabet above.
            stringBuilder.append(characters[random.nextInt(characters.length)]);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns false for an empty callback state, a missing saved state or a mismatch, logging
     * which case occurred. Returns true only on exact equality. The saved state is not cleared
     * here, so it keeps validating until generateState replaces it.
     */
    public static boolean validateState(String state) {
        if (TextUtils.isEmpty(state)) {
            Logger.logWithTag(TAG, "Empty state in callback");
            return false;
        }
        AppPreferences prefs = AppPreferences.Companion.requireInstance();
        String savedState = prefs.getOauthNonce();
        if (TextUtils.isEmpty(savedState)) {
            Logger.logWithTag(TAG, "No state saved");
            return false;
        }
        if (!state.equals(savedState)) {
            Logger.logWithTag(TAG, "Invalid state, expected: " + savedState + ", got " + state);
            return false;
        }
        return true;
    }
}
