// Stand-in for the JW Player SDK's AudioTracksEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class AudioTracksEvent {
}
