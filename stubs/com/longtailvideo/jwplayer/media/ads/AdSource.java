// Stand-in for the JW Player SDK's AdSource (a player, not served).
package com.longtailvideo.jwplayer.media.ads;

public enum AdSource { FW, IMA, VAST }
