package com.telrirex.octopi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import app.support.ImageLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: the one instance that the app's parts reach through the static members below.
 */
public class PPApplication extends Application {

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

    public static PPApplication getApp() {
        return app;
    }

    /** The image store, made on first use. */
    public static synchronized ImageLoader getStore() {
        if (store == null) {
            store = new ImageLoader(app);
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

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
