// Stand-in for the JW Player SDK's CompleteEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class CompleteEvent {
}
