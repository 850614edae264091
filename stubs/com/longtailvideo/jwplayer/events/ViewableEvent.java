// Stand-in for the JW Player SDK's ViewableEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class ViewableEvent {
    private final boolean viewability;

    public ViewableEvent(boolean viewability) {
        this.viewability = viewability;
    }

    public boolean getViewability() { return viewability; }
}
