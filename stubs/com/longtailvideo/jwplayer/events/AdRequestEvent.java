// Stand-in for the JW Player SDK's AdRequestEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdRequestEvent {
    private final AdPosition adPosition;
    private final AdSource client;
    private final double offset;
    private final String tag;

    public AdRequestEvent(AdPosition adPosition, AdSource client, double offset, String tag) {
        this.adPosition = adPosition;
        this.client = client;
        this.offset = offset;
        this.tag = tag;
    }

    public AdPosition getAdPosition() { return adPosition; }
    public AdSource getClient() { return client; }
    public double getOffset() { return offset; }
    public String getTag() { return tag; }
}
