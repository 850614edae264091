// Stand-in for the JW Player SDK's AdClickEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdClickEvent {
    private final AdSource client;
    private final String tag;
    private final String creativeType;

    public AdClickEvent(AdSource client, String tag, String creativeType) {
        this.client = client;
        this.tag = tag;
        this.creativeType = creativeType;
    }

    public AdSource getClient() { return client; }
    public String getTag() { return tag; }
    public String getCreativeType() { return creativeType; }
}
