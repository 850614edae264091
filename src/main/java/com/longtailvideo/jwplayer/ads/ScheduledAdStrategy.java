package com.longtailvideo.jwplayer.ads;

import android.os.Handler;
import android.util.Log;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.playback.Playback;
import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.tasks.RepeatingTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays a schedule of ad breaks. Breaks are ordered by offset. Pre-rolls start as soon as the
 * content reports progress, mid-rolls when the content reaches their offset and post-rolls when it
 * ends. Content progress is polled on the UI handler.
 */
final class ScheduledAdStrategy extends AdStrategy {

    private static final String TAG = "ScheduledAdStrategy";

    private final AdsController controller;
    private final ContentProgressAdapter contentProgress;
    private final Playback playback;
    private final TimingTracker timing;
    private final RepeatingTask progressPoll;
    /**
     * Breaks not yet started, in order
     */
    private final List<AdBreakOffset> breaks = new ArrayList<>();
    /**
     * The break being played, null between breaks
     */
    private AdBreakOffset current;
    private boolean contentEnded;

    ScheduledAdStrategy(AdsController controller, ContentProgressAdapter contentProgress, Playback playback, TimingTracker timing, Handler uiHandler) {
        this.controller = controller;
        this.contentProgress = contentProgress;
        this.playback = playback;
        this.timing = timing;
        this.progressPoll = new RepeatingTask(uiHandler, new Runnable() {
            @Override
            public void run() {
                onContentProgress();
            }
        });
    }

    @Override
    void load(AdvertisingBase advertising, List<PlaylistItem> playlist) {
        long duration = playback.getDuration();
        for (AdBreak adBreak : ((ImaAdvertising) advertising).getSchedule()) {
            AdBreakOffset offset = new AdBreakOffset(adBreak);
            // A break whose offset can't be read can't be ordered, so it is dropped
            if (offset.computeOffset(duration) == -3) {
                Log.e(TAG, "Ad break dropped: " + adBreak.getOffset());
            } else {
                breaks.add(offset);
            }
        }
        Collections.sort(breaks);
        onContentProgress();
        progressPoll.start();
    }

    /**
     * The adapter reports no progress while an ad plays, so nothing is started then.
     */
    private void onContentProgress() {
        VideoProgressUpdate progress = contentProgress.getContentProgress();
        if (current != null || breaks.isEmpty() || progress == VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            return;
        }
        if (progress.getDuration() > 0 && progress.getCurrentTime() >= progress.getDuration()) {
            contentEnded = true;
        }
        long offset = breaks.get(0).offsetMillis;
        // A pre-roll is due at once, a post-roll at the end, any other break at its offset or at
        // the end if the content is shorter
        if (offset == -1 || contentEnded || (offset >= 0 && progress.getCurrentTime() * 1000 >= offset)) {
            startBreak(breaks.remove(0));
        }
    }

    private void startBreak(AdBreakOffset offset) {
        current = offset;
        AdPosition position = offset.offsetMillis == -1 ? AdPosition.PRE : offset.offsetMillis == -2 ? AdPosition.POST : AdPosition.MID;
        AdBreak adBreak = offset.adBreak;
        timing.start(REQUEST_TIMING);
        controller.requestAdsWithParams(adBreak.getTag(), position, adBreak.getOffset(), adBreak.getCustomParams());
        controller.pauseAds();
    }

    @Override
    void setCuePoints(List<Float> cuePoints) {
        // The manager's cue points are those of one break's tag, not of the schedule
        timing.end(REQUEST_TIMING);
    }

    /**
     * Content that has ended does not play again. A post-roll that fails is resumed all the same:
     * the controller's resume tells the player to complete.
     */
    @Override
    boolean canPlayContent() {
        return !contentEnded || hasPostroll();
    }

    @Override
    boolean hasPendingAds() {
        return current != null || !breaks.isEmpty();
    }

    @Override
    boolean shouldComplete() {
        return contentEnded;
    }

    /**
     * The content has ended and the post-roll is the break at hand.
     */
    @Override
    boolean isPostrollPending() {
        return hasPostroll();
    }

    /**
     * The break being played is a post-roll, so it ends playback.
     */
    final boolean hasPostroll() {
        return current != null && current.offsetMillis == -2;
    }

    @Override
    void onAllAdsCompleted() {
        current = null;
    }

    /**
     * A failed post-roll stays the break at hand, so nothing starts after it.
     */
    @Override
    void onAdError() {
        if (!hasPostroll()) {
            current = null;
        }
    }

    @Override
    void release() {
        progressPoll.stop();
    }
}
