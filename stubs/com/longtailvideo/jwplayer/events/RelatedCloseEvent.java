// Stand-in for the JW Player SDK's RelatedCloseEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class RelatedCloseEvent {
    private final String method;

    public RelatedCloseEvent(String method) {
        this.method = method;
    }

    public String getMethod() { return method; }
}
