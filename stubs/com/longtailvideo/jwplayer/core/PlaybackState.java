// Stand-in for the JW Player SDK's PlaybackState (a player, not served): the player's state.
package com.longtailvideo.jwplayer.core;

public class PlaybackState {
    private PlayerState state = PlayerState.IDLE;

    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState state) {
        this.state = state;
    }

    /** A playback is under way: neither idle nor complete. */
    public boolean isActive() {
        return state != PlayerState.IDLE && state != PlayerState.COMPLETE;
    }
}
