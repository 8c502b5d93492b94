/*
 * Writes debug messages to logcat under a "PP-" prefixed tag. Outside the mock application it also
 * adds them to the Crashlytics log. Null text is dropped before either.
 */
package app.support;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telrirex.octopi.PPApplication;

public class Logger {
    public static void logDefault(String text) {
        logWithTag("LogUtils", text);
    }

    public static void logWithTag(String tag, String text) {
        if (text == null) {
            return;
        }
        Log.d("PP-" + tag, text);
        if (!PPApplication.isMockApplication()) {
            FirebaseCrashlytics.getInstance().log(text);
        }
    }
}
