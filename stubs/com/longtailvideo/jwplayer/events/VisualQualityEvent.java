// Stand-in for the JW Player SDK's VisualQualityEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class VisualQualityEvent {
}
