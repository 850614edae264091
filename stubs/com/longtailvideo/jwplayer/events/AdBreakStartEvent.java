// Stand-in for the JW Player SDK's AdBreakStartEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdBreakStartEvent {
    private final AdPosition adPosition;
    private final AdSource client;

    public AdBreakStartEvent(AdPosition adPosition, AdSource client) {
        this.adPosition = adPosition;
        this.client = client;
    }

    public AdPosition getAdPosition() { return adPosition; }
    public AdSource getClient() { return client; }
}
