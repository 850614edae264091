// Stand-in for the JW Player SDK's ImaVMAPAdvertising (a player, not served): a VMAP tag played
// through IMA with the given IMA settings.
package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class ImaVMAPAdvertising extends VMAPAdvertising {
    private final ImaSdkSettings imaSdkSettings;

    public ImaVMAPAdvertising(String tag, ImaSdkSettings imaSdkSettings) {
        super(tag);
        this.imaSdkSettings = imaSdkSettings;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
