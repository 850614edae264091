// Stand-in for the JW Player SDK's MetaEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class MetaEvent {
}
