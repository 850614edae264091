package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Plays a VMAP schedule. IMA schedules its breaks, so this requests the tag once and hands the
 * manager's cue points to the controller.
 */
final class VmapAdStrategy extends AdStrategy {

    private final AdsController controller;
    private final TimingTracker timing;
    /**
     * Set from the cue points. A VMAP post-roll is the last break, so it ends playback.
     */
    private boolean postroll;

    VmapAdStrategy(AdsController controller, TimingTracker timing) {
        this.controller = controller;
        this.timing = timing;
    }

    @Override
    void load(AdvertisingBase advertising, List<PlaylistItem> playlist) {
        timing.start(REQUEST_TIMING);
        // Loaded when the player first plays, so the schedule starts with its pre-roll
        controller.requestAds(((VMAPAdvertising) advertising).getTag(), AdPosition.PRE, "pre");
        controller.pauseAds();
    }

    @Override
    void setCuePoints(List<Float> cuePoints) {
        timing.end(REQUEST_TIMING);
        postroll = cuePoints.contains(-1f);
        controller.setCuePoints(cuePoints);
    }

    @Override
    boolean shouldComplete() {
        return postroll;
    }
}
