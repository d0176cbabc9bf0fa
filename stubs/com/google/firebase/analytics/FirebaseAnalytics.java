package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics: one instance per app keeps the user properties it is given and
 * sends nothing.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only stored in memory; real Analytics uploads user properties.
     */
    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
