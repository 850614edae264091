// Stand-in for the JW Player SDK's CaptionType (a player, not served).
package com.longtailvideo.jwplayer.media.captions;

public enum CaptionType { CAPTIONS, THUMBNAILS }
