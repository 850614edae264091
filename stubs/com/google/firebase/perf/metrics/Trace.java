// Stand-in for Firebase Performance's Trace (a service, not served): times itself and counts its
// metrics, and logs both.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    public final String name;
    public final Map<String, Long> metrics = new HashMap<>();
    public long startTime = -1;
    public long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "trace " + name + " started");
    }

    public void stop() {
        stopTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "trace " + name + " stopped after " + (stopTime - startTime) + " ms, metrics " + metrics);
    }

    /**
     * Counts even when the trace is not running, while Firebase Performance ignores metric changes
     * before start or after stop.
     */
    public void incrementMetric(String metricName, long incrementBy) {
        metrics.merge(metricName, incrementBy, Long::sum);
        Log.d(TAG, "trace " + name + " metric " + metricName + " = " + metrics.get(metricName));
    }
}
