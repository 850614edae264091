// Stand-in for the JW Player SDK's PlaylistItemEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class PlaylistItemEvent {
    private final int index;

    public PlaylistItemEvent(int index) {
        this.index = index;
    }

    public int getIndex() { return index; }
}
