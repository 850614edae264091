// Stand-in for the JW Player SDK's ProviderEvent (a player, not served).
package com.longtailvideo.jwplayer.core;

public enum ProviderEvent { COMPLETE }
