// Stand-in for the JW Player SDK's AdStartedEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class AdStartedEvent {
    private final String creativeType;
    private final String tag;

    public AdStartedEvent(String creativeType, String tag) {
        this.creativeType = creativeType;
        this.tag = tag;
    }

    public String getCreativeType() { return creativeType; }
    public String getTag() { return tag; }
}
