// Stand-in for the JW Player SDK's AdTimeEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdTimeEvent {
    private final AdSource client;
    private final String creativeType;
    private final double duration;
    private final double position;
    private final int sequence;
    private final String tag;

    public AdTimeEvent(AdSource client, String creativeType, double duration, double position, int sequence, String tag) {
        this.client = client;
        this.creativeType = creativeType;
        this.duration = duration;
        this.position = position;
        this.sequence = sequence;
        this.tag = tag;
    }

    public AdSource getClient() { return client; }
    public String getCreativeType() { return creativeType; }
    public double getDuration() { return duration; }
    public double getPosition() { return position; }
    public int getSequence() { return sequence; }
    public String getTag() { return tag; }
}
