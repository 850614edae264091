// Stand-in for the JW Player SDK's BeforePlayEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class BeforePlayEvent {
}
