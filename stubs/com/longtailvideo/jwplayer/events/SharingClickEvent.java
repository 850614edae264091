// Stand-in for the JW Player SDK's SharingClickEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SharingClickEvent {
    private final String method;

    public SharingClickEvent(String method) {
        this.method = method;
    }

    public String getMethod() { return method; }
}
