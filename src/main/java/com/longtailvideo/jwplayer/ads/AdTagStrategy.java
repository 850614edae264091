package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdPosition;

/**
 * Plays the given ad tags now, one after the other. A tag that fails is passed over.
 */
final class AdTagStrategy extends AdStrategy {

    private final AdsController controller;
    private final String[] tags;
    private int next;

    AdTagStrategy(AdsController controller, String... tags) {
        this.controller = controller;
        this.tags = tags;
        // IMA answers later, once the controller holds this strategy
        playNext();
    }

    private void playNext() {
        if (next < tags.length) {
            controller.requestAds(tags[next++], AdPosition.API, "api");
            controller.pauseAds();
        }
    }

    @Override
    boolean hasPendingAds() {
        return next < tags.length;
    }

    @Override
    void onAllAdsCompleted() {
        playNext();
    }

    @Override
    void onAdError() {
        playNext();
    }
}
