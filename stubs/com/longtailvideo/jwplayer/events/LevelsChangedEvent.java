// Stand-in for the JW Player SDK's LevelsChangedEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class LevelsChangedEvent {
    private final int currentQuality;

    public LevelsChangedEvent(int currentQuality) {
        this.currentQuality = currentQuality;
    }

    public int getCurrentQuality() { return currentQuality; }
}
