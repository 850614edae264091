// Stand-in for the Google IMA SDK's Ad (an ad service, not served): the stand-in serves linear
// MP4 ads without a universal ad id.
package com.google.ads.interactivemedia.v3.api;

public class Ad {
    private final String name;
    private final AdPodInfo adPodInfo;

    Ad(String name, AdPodInfo adPodInfo) {
        this.name = name;
        this.adPodInfo = adPodInfo;
    }

    public AdPodInfo getAdPodInfo() {
        return adPodInfo;
    }

    public String getAdId() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getContentType() {
        return "video/mp4";
    }

    public boolean isLinear() {
        return true;
    }

    public String getUniversalAdIdRegistry() {
        return "unknown";
    }

    public String getUniversalAdIdValue() {
        return "unknown";
    }
}
