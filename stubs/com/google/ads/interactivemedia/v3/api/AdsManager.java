// Stand-in for the Google IMA SDK's AdsManager (an ad service, not served): plays its one linear
// ad on the display container's player and reports it in IMA's order.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the IMA SDK, whose manager plays every ad in the response and reports failures to its
 * error listeners, this stub plays one fixed linear ad and never calls its error listeners.
 */
public class AdsManager implements VideoAdPlayer.VideoAdPlayerCallback {
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final AdDisplayContainer container;
    private final Ad ad;
    private final AdMediaInfo mediaInfo;

    AdsManager(AdDisplayContainer container, Ad ad, AdMediaInfo mediaInfo) {
        this.container = container;
        this.ad = ad;
        this.mediaInfo = mediaInfo;
        container.getPlayer().addCallback(this);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    /** In seconds; the one pod plays at the start of the content. */
    public List<Float> getAdCuePoints() {
        // The cue points are fixed at a single pre-roll, whereas IMA builds them from the ads
        // response.
        return Collections.singletonList(0f);
    }

    public void init() {
        fire(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        // The ad's own UI goes into the ad container and stays there
        ViewGroup adContainer = container.getAdContainer();
        adContainer.addView(new View(adContainer.getContext()));
        container.getPlayer().loadAd(mediaInfo, ad.getAdPodInfo());
        container.getPlayer().playAd(mediaInfo);
    }

    public void pause() {
        container.getPlayer().pauseAd(mediaInfo);
    }

    public void resume() {
        container.getPlayer().playAd(mediaInfo);
    }

    public void destroy() {
        eventListeners.clear();
        errorListeners.clear();
    }

    @Override
    public void onPlay(AdMediaInfo info) {
        fire(AdEvent.AdEventType.STARTED);
    }

    @Override
    public void onPause(AdMediaInfo info) {
        fire(AdEvent.AdEventType.PAUSED);
    }

    @Override
    public void onResume(AdMediaInfo info) {
        fire(AdEvent.AdEventType.RESUMED);
    }

    @Override
    public void onEnded(AdMediaInfo info) {
        fire(AdEvent.AdEventType.COMPLETED);
        fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type, ad);
        for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onAdEvent(event);
        }
    }
}
