// Stand-in for the JW Player SDK's ControlsEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class ControlsEvent {
    private final boolean controls;

    public ControlsEvent(boolean controls) {
        this.controls = controls;
    }

    public boolean getControls() { return controls; }
}
