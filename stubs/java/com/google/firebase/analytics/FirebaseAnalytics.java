package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Firebase Analytics (not the real thing): one instance per process, nothing is sent. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() { }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Log.d("FirebaseAnalytics", "Analytics started for " + context.getPackageName());
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
