// Stand-in for the JW Player SDK's PlaylistCompleteEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class PlaylistCompleteEvent {
}
