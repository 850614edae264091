package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;

public final class ContentProgressAdapter implements ContentProgressProvider {
    private final PlayerManager player;
    ImaAdPlayer adState;

    public ContentProgressAdapter(PlayerManager player) {
        this.player = player;
    }

    /**
     * IMA polls this for content progress. The position must not be reported while an ad is
     * playing, so the poll returns not-ready instead.
     */
    @Override
    public final VideoProgressUpdate getContentProgress() {
        ContentPlayer playerState = player.getContentPlayer();
        if ((adState == null || !adState.adPlaying) && playerState != null) {
            // A position of -1 means the content has no position yet.
            if (playerState.getPosition() != -1) {
                return new VideoProgressUpdate(playerState.getPosition(), playerState.getDuration());
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
