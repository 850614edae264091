// Stand-in for the JW Player SDK's SetupErrorEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SetupErrorEvent {
    private final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
