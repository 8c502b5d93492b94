package com.telrirex.octopi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;

import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.sync.BackgroundSync;
import com.telrirex.octopi.session.SessionInfo;
import com.telrirex.octopi.sync.api_models.ApiUser;

import analytics.Analytics;
import app.api.AccountStore;
import app.api.TelrirexApiClient;
import app.support.AttachmentImageHandler;
import app.support.ImageLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: the one instance that the app's parts reach through the static members below.
 */
public class PPApplication extends Application implements Configuration.Provider {

    /** The build flavors; each one's string is the flavor's name as the build gives it. */
    public enum Flavor {
        GOOGLE_PLAY("googleplay"),
        DEV("dev");

        private final String value;

        Flavor(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private static PPApplication app;

    private static ImageLoader store;

    /** ETags of cached responses, by request URL. */
    private static final Map<String, String> cacheMap = new ConcurrentHashMap<>();

    /** The workspace the screens show; the combined project until one is chosen. */
    private static Project currentProject;

    private static SessionInfo session;

    private static TelrirexApiClient apiClient;
    private static TelrirexApiClient syncClient;

    /** The API client, made for the server that the account store names. */
    public static synchronized TelrirexApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new TelrirexApiClient(getCache().getBaseUrl(), () -> AccountStore.getInstance().getApiToken(), null);
        }
        return apiClient;
    }

    /** The API client of the cached fetches: it sends each URL's cached ETag. */
    public static synchronized TelrirexApiClient getSyncClient() {
        if (syncClient == null) {
            syncClient = new TelrirexApiClient(getCache().getBaseUrl(), () -> AccountStore.getInstance().getApiToken(), cacheMap);
        }
        return syncClient;
    }

    /** Drops the clients, so the next call makes them for the server now set. */
    public static synchronized void resetClients() {
        apiClient = null;
        syncClient = null;
    }

    /** The sign-in state and the server's address. */
    public static AccountStore getCache() {
        return AccountStore.getInstance();
    }

    public static PPApplication getApp() {
        return app;
    }

    /** The image store, made on first use. */
    public static synchronized ImageLoader getStore() {
        if (store == null) {
            store = new ImageLoader(app, new AttachmentImageHandler());
        }
        return store;
    }

    public static int getAppColor(int colorRes) {
        return ContextCompat.getColor(app, colorRes);
    }

    public static Map<String, String> getCacheMap() {
        return cacheMap;
    }

    /** True when this instance is a test double of the application rather than the app itself. */
    public static boolean isMockApplication() {
        return app == null || app.getClass() != PPApplication.class;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static ApiUser getCurrentUser() {
        return AppPreferences.Companion.requireInstance().getCurrentUser();
    }

    public static Project getCurrentProject() {
        if (currentProject == null) {
            currentProject = Project.Companion.getCombinedProject();
        }
        return currentProject;
    }

    /** Keeps the account a session was started with. */
    public static void setSession(SessionInfo sessionInfo) {
        session = sessionInfo;
    }

    public static void setCurrentProject(Project project) {
        currentProject = project;
    }

    /** Ends the session: the account and its tokens and the user's preferences are dropped. */
    public static void logOut() {
        AccountStore.getInstance().setAccount(null);
        AccountStore.getInstance().setAccessToken(null);
        AppPreferences.Companion.requireInstance().clearPreferences();
        // The stored data goes too, so the next sign-in fetches as a first one does.
        AppDatabase.Companion.get().clearAllTables();
        currentProject = null;
    }

    /**
     * Starts the app anew in a new task, after logging out when asked to: the launcher screen sends
     * a user who is not logged in to the welcome screen.
     */
    public static void navigateToWelcome(boolean logOut) {
        if (logOut) {
            logOut();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }

    public static void navigateToWelcomeIfLoggedIn() {
        if (AccountStore.getInstance().isLoggedIn()) {
            navigateToWelcome(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppPreferences.Companion.initializeInstance(this);
        Analytics.init(this);
        BackgroundSync.Companion.schedule(this);
    }

    /** WorkManager starts on first use with its default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
