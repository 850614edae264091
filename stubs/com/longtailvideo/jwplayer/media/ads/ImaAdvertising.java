// Stand-in for the JW Player SDK's ImaAdvertising (a player, not served): a schedule of ad breaks
// played through IMA.
package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

public class ImaAdvertising extends AdvertisingBase {
    private final List<AdBreak> schedule;

    public ImaAdvertising(List<AdBreak> schedule) {
        this.schedule = schedule;
    }

    public List<AdBreak> getSchedule() {
        return schedule;
    }
}
