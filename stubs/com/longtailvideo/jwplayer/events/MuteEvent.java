// Stand-in for the JW Player SDK's MuteEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class MuteEvent {
    private final boolean mute;

    public MuteEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute() { return mute; }
}
