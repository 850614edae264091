// Stand-in for the Google IMA SDK's AdPodInfo (an ad service, not served): an ad's place in its pod.
package com.google.ads.interactivemedia.v3.api;

public class AdPodInfo {
    private final int totalAds;
    private final int adPosition;
    private final int podIndex;
    private final double maxDuration;

    AdPodInfo(int totalAds, int adPosition, int podIndex, double maxDuration) {
        this.totalAds = totalAds;
        this.adPosition = adPosition;
        this.podIndex = podIndex;
        this.maxDuration = maxDuration;
    }

    public int getTotalAds() {
        return totalAds;
    }

    /** 1-based position of the ad in its pod. */
    public int getAdPosition() {
        return adPosition;
    }

    /** 0 for a pre-roll, -1 for a post-roll. */
    public int getPodIndex() {
        return podIndex;
    }

    /** In seconds. */
    public double getMaxDuration() {
        return maxDuration;
    }
}
