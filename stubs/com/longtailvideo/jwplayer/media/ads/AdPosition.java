// Stand-in for the JW Player SDK's AdPosition (a player, not served).
package com.longtailvideo.jwplayer.media.ads;

public enum AdPosition { PRE, MID, POST, API, UNKNOWN }
