// Stand-in for the JW Player SDK's CaptionsChangedEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class CaptionsChangedEvent {
    private final int currentTrack;

    public CaptionsChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() { return currentTrack; }
}
