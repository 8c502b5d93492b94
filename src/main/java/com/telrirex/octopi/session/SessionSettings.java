package com.telrirex.octopi.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrirex.octopi.PPApplication;

/**
 * The settings of the session: demo mode and the environment it runs under, kept on the device.
 * The demo environment's server stands nowhere in the project, so the app keeps talking to the
 * server that AccountStore names.
 */
public class SessionSettings {

    public enum Environment {
        DEMO_TEST("demo_test");

        private final String value;

        Environment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static SessionSettings instance;

    private final SharedPreferences prefs;

    private SessionSettings(Context context) {
        prefs = context.getSharedPreferences("sessionSettings", Context.MODE_PRIVATE);
    }

    public static synchronized SessionSettings getInstance() {
        if (instance == null) {
            instance = new SessionSettings(PPApplication.getApp());
        }
        return instance;
    }

    public void setDemoMode(boolean demoMode) {
        prefs.edit().putBoolean("demoMode", demoMode).apply();
    }

    public void setEnvironment(String environment) {
        prefs.edit().putString("environment", environment).apply();
    }
}
