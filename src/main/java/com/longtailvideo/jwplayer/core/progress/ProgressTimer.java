/*
 * Sends content position and duration to the ad event sink on a 100 ms CountDownTimer.
 */
package com.longtailvideo.jwplayer.core.progress;

import android.os.CountDownTimer;

import com.longtailvideo.jwplayer.ads.AdEventReporter;
import com.longtailvideo.jwplayer.player.ContentPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Timer which reports the content player's position and duration every 100ms
 */
public final class ProgressTimer extends CountDownTimer {
    private final ContentPlayer player;
    private final AdEventReporter reporter;

    public ProgressTimer(ContentPlayer player, AdEventReporter reporter) {
        // A total of Long.MAX_VALUE means the timer will not run out in practice and keeps ticking
        // until cancelled, so onFinish has nothing to do.
        super(Long.MAX_VALUE, 100);
        this.player = player;
        this.reporter = reporter;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        double position = player.getPosition() / 1000d;
        double duration = player.getDuration() / 1000d;
        Map<String, String> params = new HashMap<>();
        // Fractions are kept, e.g. 12345 ms becomes "12.345".
        params.put("position", String.valueOf(position));
        params.put("duration", String.valueOf(duration));
        // buildAdData first writes the ad player's position and duration, then these params
        // overwrite both keys with the content values in seconds.
        reporter.eventSink.onProgress(reporter.buildAdData(null, params));
    }

    @Override
    public final void onFinish() {
    }
}
