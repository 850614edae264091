// Stand-in for the Google IMA SDK's AdErrorEvent (an ad service, not served).
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    private final AdError error;

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }
}
