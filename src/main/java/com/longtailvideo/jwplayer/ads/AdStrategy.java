package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Decides when the AdsController plays which ads. The defaults suit a strategy that plays its ads
 * now and then gives the content back.
 */
public abstract class AdStrategy {

    static final String REQUEST_TIMING = "ads_request";

    /**
     * Called by AdsController.loadAdvertising. A strategy made by loadAdTags is not loaded.
     */
    void load(AdvertisingBase advertising, List<PlaylistItem> playlist) {
    }

    /**
     * The cue points (seconds) of the manager that has just loaded.
     */
    void setCuePoints(List<Float> cuePoints) {
    }

    /**
     * Whether the content may play after a break.
     */
    boolean canPlayContent() {
        return true;
    }

    /**
     * Whether ads are still to come, so playback must not complete yet.
     */
    boolean hasPendingAds() {
        return false;
    }

    /**
     * Whether playback completes once all ads are done.
     */
    boolean shouldComplete() {
        return false;
    }

    boolean isPostrollPending() {
        return false;
    }

    /**
     * The ads of the current break are done. The manager is already destroyed.
     */
    void onAllAdsCompleted() {
    }

    void onAdError() {
    }

    void release() {
    }
}
