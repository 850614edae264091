// Stand-in for the JW Player SDK's SharingOpenEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

public class SharingOpenEvent {
}
