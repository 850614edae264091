// Stand-in for the JW Player SDK's BufferEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public class BufferEvent {
    private final PlayerState oldState;

    public BufferEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() { return oldState; }
}
