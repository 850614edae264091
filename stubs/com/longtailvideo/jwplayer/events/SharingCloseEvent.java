// Stand-in for the JW Player SDK's SharingCloseEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SharingCloseEvent {
}
