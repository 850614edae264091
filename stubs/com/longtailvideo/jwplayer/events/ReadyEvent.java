// Stand-in for the JW Player SDK's ReadyEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class ReadyEvent {
    private final double setupTime;

    public ReadyEvent(double setupTime) {
        this.setupTime = setupTime;
    }

    public double getSetupTime() { return setupTime; }
}
