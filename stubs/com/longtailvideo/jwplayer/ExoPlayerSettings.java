// Stand-in for the JW Player SDK's ExoPlayer settings (a player, not served): how the player's
// ExoPlayer prepares streams.
package com.longtailvideo.jwplayer;

public class ExoPlayerSettings {
    public boolean chunkLessPreparation;

    public void enableChunkLessPreparation() {
        chunkLessPreparation = true;
    }
}
