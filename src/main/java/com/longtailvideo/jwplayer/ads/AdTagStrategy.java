package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdPosition;

/**
 * Plays the given ad tags now as a waterfall: the ads of the first tag that answers are played, and
 * the next tag is tried only when one fails.
 */
final class AdTagStrategy extends AdStrategy {

    private final AdsController controller;
    private final String[] tags;
    private int next;
    /**
     * A tag is on its way: requested, and neither failed nor done with its ads
     */
    private boolean requested;

    AdTagStrategy(AdsController controller, String... tags) {
        this.controller = controller;
        this.tags = tags;
        // IMA answers later, once the controller holds this strategy
        playNext();
    }

    private void playNext() {
        requested = next < tags.length;
        if (requested) {
            controller.requestAds(tags[next++], AdPosition.API, "api");
            controller.pauseAds();
        }
    }

    /**
     * The content waits while a tag is on its way.
     */
    @Override
    boolean canPlayContent() {
        return !requested;
    }

    @Override
    void onAllAdsCompleted() {
        requested = false;
        next = tags.length;
    }

    @Override
    void onAdError() {
        playNext();
    }
}
