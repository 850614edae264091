// Stand-in for the JW Player SDK's AdScheduleEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdScheduleEvent {
    private final AdSource client;
    private final String tag;

    public AdScheduleEvent(AdSource client, String tag) {
        this.client = client;
        this.tag = tag;
    }

    public AdSource getClient() { return client; }
    public String getTag() { return tag; }
}
