// Stand-in for the JW Player SDK's DisplayClickEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class DisplayClickEvent {
}
