// Stand-in for the JW Player SDK's VMAPAdvertising (a player, not served): ads from one VMAP tag.
package com.longtailvideo.jwplayer.media.ads;

public class VMAPAdvertising extends AdvertisingBase {
    private final String tag;

    public VMAPAdvertising(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
