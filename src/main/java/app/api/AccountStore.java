package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.sync.api_models.ApiLoginResponse;

/**
 * The sign-in state kept on the device: the account (the tokens the sign-in gave), the access
 * token of the file picker, the MS Graph token, and the server the app talks to, which is the
 * default one unless a custom environment was set.
 */
public class AccountStore {
    /** The server the app uses unless a custom environment is set. */
    public static final String DEFAULT_ENVIRONMENT = "https://service.example/";

    /** The environments the sign-in screen offers. */
    public static final class Presets {
        private Presets() { }

        public static String[] environments() {
            return new String[] { DEFAULT_ENVIRONMENT };
        }
    }

    private static AccountStore instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AccountStore(Context context) {
        prefs = context.getSharedPreferences("accountStore", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore(PPApplication.getApp());
        }
        return instance;
    }

    public ApiLoginResponse getAccount() {
        String json = prefs.getString("account", null);
        return json == null ? null : gson.fromJson(json, ApiLoginResponse.class);
    }

    /** Stores the account after a sign-in; null signs out. */
    public void setAccount(ApiLoginResponse account) {
        prefs.edit().putString("account", account == null ? null : gson.toJson(account)).apply();
    }

    public boolean isLoggedIn() {
        return getAccount() != null;
    }

    /** The token the API calls are signed with, or null when signed out. */
    public String getApiToken() {
        ApiLoginResponse account = getAccount();
        return account == null ? null : account.getAccessToken();
    }

    public String getAccessToken() {
        return prefs.getString("accessToken", null);
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("accessToken", accessToken).apply();
    }

    public String getMsGraphToken() {
        return prefs.getString("msGraphToken", null);
    }

    public void setMsGraphToken(String token) {
        prefs.edit().putString("msGraphToken", token).apply();
    }

    public boolean hasCustomEnvironment() {
        return prefs.getBoolean("hasCustomEnvironment", false);
    }

    public void setHasCustomEnvironment(boolean value) {
        prefs.edit().putBoolean("hasCustomEnvironment", value).apply();
    }

    public String getCustomEnvironment() {
        return prefs.getString("customEnvironment", "");
    }

    public void setCustomEnvironment(String environment) {
        prefs.edit().putString("customEnvironment", environment).apply();
    }

    /** The server's address, ending in a slash; a custom environment without a scheme gets https. */
    public String getBaseUrl() {
        String url = hasCustomEnvironment() && !TextUtils.isEmpty(getCustomEnvironment()) ? getCustomEnvironment().trim() : DEFAULT_ENVIRONMENT;
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public String getBaseAPIUrl() {
        return getBaseUrl();
    }

    /** The server's web address, without the closing slash. */
    public String getBaseWebUrl() {
        String url = getBaseUrl();
        return url.substring(0, url.length() - 1);
    }

    public String getApp() {
        return getBaseWebUrl();
    }

    /** Trades the sign-in page's code for the account's tokens and stores them. */
    public void fetchAccessToken(String code, String codeVerifier, ApiCallback<ApiLoginResponse> callback) {
        PPApplication.getApiClient().getAccessToken(code, codeVerifier, new ApiCallback<ApiLoginResponse>() {
            @Override
            public void success(ApiResponse<ApiLoginResponse> result) {
                setAccount(result.getData());
                callback.success(result);
            }

            @Override
            public void failed(ApiError2 error) {
                callback.failed(error);
            }
        });
    }
}
