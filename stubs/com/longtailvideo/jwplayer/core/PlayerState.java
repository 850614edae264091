// Stand-in for the JW Player SDK's PlayerState (a player, not served).
package com.longtailvideo.jwplayer.core;

public enum PlayerState { IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE }
