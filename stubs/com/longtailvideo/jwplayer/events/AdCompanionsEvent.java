// Stand-in for the JW Player SDK's AdCompanionsEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class AdCompanionsEvent {
    private final String tag;

    public AdCompanionsEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }
}
