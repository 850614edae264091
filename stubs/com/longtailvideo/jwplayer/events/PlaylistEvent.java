// Stand-in for the JW Player SDK's PlaylistEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class PlaylistEvent {
}
