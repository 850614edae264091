// Stand-in for the JW Player SDK's AdViewableImpressionEvent (a player, not served): the ads side fills its fields.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

public class AdViewableImpressionEvent {
    public double skipOffset;
    public String id;
    public String tag;
    public AdSource client;
    public AdPosition position;
    public double offset;
    public int wItem;
    public int wCount;
    public String adBreakId;
    public String adPlayId;
    public boolean viewable;
    public String creativeType;
    public String type;

    public double getSkipOffset() { return skipOffset; }
    public String getId() { return id; }
    public String getTag() { return tag; }
    public AdSource getClient() { return client; }
    public AdPosition getPosition() { return position; }
    public double getOffset() { return offset; }
    public int getWItem() { return wItem; }
    public int getWCount() { return wCount; }
    public String getAdBreakId() { return adBreakId; }
    public String getAdPlayId() { return adPlayId; }
    public boolean getViewable() { return viewable; }
    public String getCreativeType() { return creativeType; }
    public String getType() { return type; }
}
