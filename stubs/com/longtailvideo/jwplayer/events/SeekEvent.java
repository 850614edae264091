// Stand-in for the JW Player SDK's SeekEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SeekEvent {
    private final double position;
    private final double offset;

    public SeekEvent(double position, double offset) {
        this.position = position;
        this.offset = offset;
    }

    public double getPosition() { return position; }
    public double getOffset() { return offset; }
}
