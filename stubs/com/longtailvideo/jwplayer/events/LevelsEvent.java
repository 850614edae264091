// Stand-in for the JW Player SDK's LevelsEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class LevelsEvent {
}
