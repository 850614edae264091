// Stand-in for the Google IMA SDK's AdEvent (an ad service, not served): one step of an ad.
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {
    private final AdEventType type;
    private final Ad ad;

    public enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, PAUSED, RESUMED, CLICKED, SKIPPED, COMPLETED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    AdEvent(AdEventType type, Ad ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdEventType getType() {
        return type;
    }

    public Ad getAd() {
        return ad;
    }
}
