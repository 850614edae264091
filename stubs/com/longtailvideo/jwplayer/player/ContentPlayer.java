// Stand-in for the JW Player SDK's ContentPlayer (a player, not served): a renderer of one media,
// whose position (ms) runs with the clock while it plays, up to the media's length.
package com.longtailvideo.jwplayer.player;

import android.os.SystemClock;

public class ContentPlayer {
    private final String url;
    private final long duration;
    private long position;
    /** The uptime at which playing began, or -1 while paused. */
    private long playingSince = -1;
    private float volume = 1f;

    public ContentPlayer(String url, long durationMillis, long positionMillis) {
        this.url = url;
        this.duration = durationMillis;
        this.position = positionMillis;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        if (playingSince < 0) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    public void setPlaying(boolean playing) {
        position = getPosition();
        playingSince = playing ? SystemClock.uptimeMillis() : -1;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
