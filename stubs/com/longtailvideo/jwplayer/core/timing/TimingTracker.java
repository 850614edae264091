// Stand-in for the JW Player SDK's TimingTracker (a player, not served): times named steps.
package com.longtailvideo.jwplayer.core.timing;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TimingTracker {
    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> took = new HashMap<>();

    public void start(String step) {
        started.put(step, SystemClock.uptimeMillis());
    }

    public void end(String step) {
        Long start = started.remove(step);
        if (start != null) {
            took.put(step, SystemClock.uptimeMillis() - start);
        }
    }
}
