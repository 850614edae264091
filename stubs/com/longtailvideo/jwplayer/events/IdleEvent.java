// Stand-in for the JW Player SDK's IdleEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public class IdleEvent {
    private final PlayerState oldState;

    public IdleEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() { return oldState; }
}
