// Stand-in for the Google Cast framework's RemoteMediaClient (a device, not served): the one
// receiver's player. It keeps the loaded media, player state, position, mute and duration, and
// tells progress listeners position and duration at their interval while it plays.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMediaClient {
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ProgressListener, Tick> progressTicks = new LinkedHashMap<>();
    private MediaQueueItem currentItem;
    private int itemCount;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long position;
    private long positionSetAt;
    private boolean muted;

    /** The media's length in ms: no media is decoded, so whoever plays the receiver's part sets it. */
    public long streamDuration;

    /** Whether an ad plays: this receiver runs no ads, so whoever plays the receiver's part sets it. */
    public boolean playingAd;

    public void load(MediaLoadRequestData request) {
        currentItem = new MediaQueueItem(++itemCount, request.getMediaInfo());
        setState(request.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, 0);
    }

    public void play() {
        setState(MediaStatus.PLAYER_STATE_PLAYING, currentPosition());
    }

    public void pause() {
        setState(MediaStatus.PLAYER_STATE_PAUSED, currentPosition());
    }

    public void stop() {
        currentItem = null;
        setState(MediaStatus.PLAYER_STATE_IDLE, 0);
    }

    public void seek(MediaSeekOptions options) {
        setState(playerState, options.getPosition());
    }

    public void setStreamMute(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public MediaInfo getMediaInfo() {
        return currentItem == null ? null : currentItem.getMedia();
    }

    public MediaQueueItem getCurrentItem() {
        return currentItem;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return playerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return playerState == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    /** The position in ms, moving on with the clock while it plays. */
    private long currentPosition() {
        return isPlaying() ? position + SystemClock.uptimeMillis() - positionSetAt : position;
    }

    /** Adding the same listener again replaces its interval. */
    public void addProgressListener(ProgressListener listener, long periodMs) {
        Tick tick = new Tick(listener, periodMs);
        Tick old = progressTicks.put(listener, tick);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        if (isPlaying()) {
            handler.postDelayed(tick, periodMs);
        }
    }

    public void removeProgressListener(ProgressListener listener) {
        Tick tick = progressTicks.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Sets state and position; the progress ticks run from here on while it plays. */
    private void setState(int state, long positionMs) {
        playerState = state;
        position = positionMs;
        positionSetAt = SystemClock.uptimeMillis();
        for (Tick tick : progressTicks.values()) {
            handler.removeCallbacks(tick);
            if (isPlaying()) {
                handler.postDelayed(tick, tick.periodMs);
            }
        }
    }

    private class Tick implements Runnable {
        final ProgressListener listener;
        final long periodMs;

        Tick(ProgressListener listener, long periodMs) {
            this.listener = listener;
            this.periodMs = periodMs;
        }

        @Override
        public void run() {
            listener.onProgressUpdated(currentPosition(), streamDuration);
            handler.postDelayed(this, periodMs);
        }
    }
}
