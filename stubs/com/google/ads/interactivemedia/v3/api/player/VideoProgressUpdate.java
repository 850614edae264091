// Stand-in for the Google IMA SDK's VideoProgressUpdate (an ad service, not served): a position
// and duration, given in milliseconds and read in seconds.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    /** -1 second each: there is no time yet. */
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1000, -1000);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public float getCurrentTime() {
        return currentTimeMs / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }
}
