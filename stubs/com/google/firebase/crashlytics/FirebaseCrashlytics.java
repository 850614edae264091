// Stand-in for Firebase Crashlytics (a service, not served): keeps and logs what it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    /**
     * Starts false; the Firebase SDK collects by default unless the app disables it.
     */
    public boolean collectionEnabled;
    public String userId;
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> customKeys = new HashMap<>();
    public final List<Throwable> nonFatals = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d(TAG, "collection enabled: " + enabled);
    }

    public void log(String message) {
        logs.add(message);
        Log.d(TAG, "log: " + message);
    }

    public void recordException(Throwable throwable) {
        // A null throwable is kept here, while the Firebase SDK ignores it.
        nonFatals.add(throwable);
        Log.d(TAG, "non-fatal recorded: " + throwable);
    }

    public void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user id: " + id);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.d(TAG, "custom key " + key + " = " + value);
    }
}
