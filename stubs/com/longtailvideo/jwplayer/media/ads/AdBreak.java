// Stand-in for the JW Player SDK's AdBreak (a player, not served): one ad break of a schedule.
package com.longtailvideo.jwplayer.media.ads;

import java.util.Map;

public class AdBreak {
    private final String offset;
    private final String tag;
    private final Map<String, String> customParams;

    /** offset: "pre", "post", a percent, a timecode or seconds; customParams may be null. */
    public AdBreak(String offset, String tag, Map<String, String> customParams) {
        this.offset = offset;
        this.tag = tag;
        this.customParams = customParams;
    }

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }
}
