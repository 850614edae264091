// Stand-in for the JW Player SDK's BeforeCompleteEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class BeforeCompleteEvent {
}
