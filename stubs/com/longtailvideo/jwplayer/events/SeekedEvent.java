// Stand-in for the JW Player SDK's SeekedEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SeekedEvent {
    private final double position;

    public SeekedEvent(double position) {
        this.position = position;
    }

    public double getPosition() { return position; }
}
