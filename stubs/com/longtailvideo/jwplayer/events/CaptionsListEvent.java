// Stand-in for the JW Player SDK's CaptionsListEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class CaptionsListEvent {
}
