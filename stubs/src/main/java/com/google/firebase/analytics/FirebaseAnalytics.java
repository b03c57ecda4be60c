package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (the real SDK needs a Firebase project's credentials): while
 * collection is enabled, each logged event is written to the log under the tag "FA" as
 * "Logging event: name, params".
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * Starts true and is kept only in memory, unlike Firebase's setting, which lasts across app
     * restarts.
     */
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            StringBuilder text = new StringBuilder("Logging event: ").append(name).append(", {");
            if (params != null) {
                String separator = "";
                for (String key : params.keySet()) {
                    text.append(separator).append(key).append('=').append(params.get(key));
                    separator = ", ";
                }
            }
            Log.i("FA", text.append('}').toString());
        }
    }
}
