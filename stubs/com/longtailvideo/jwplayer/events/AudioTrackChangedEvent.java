// Stand-in for the JW Player SDK's AudioTrackChangedEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class AudioTrackChangedEvent {
    private final int currentTrack;

    public AudioTrackChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() { return currentTrack; }
}
