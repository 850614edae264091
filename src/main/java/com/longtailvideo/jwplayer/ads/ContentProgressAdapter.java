/*
 * Supplies the content player's position and duration to IMA through ContentProgressProvider.
 * AdsController sets adPlayer for each ad request and clears it on destroy.
 */
package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;

public final class ContentProgressAdapter implements ContentProgressProvider {
    private final PlayerManager player;
    ImaAdPlayer adPlayer;

    public ContentProgressAdapter(PlayerManager player) {
        this.player = player;
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        ContentPlayer contentPlayer = player.getContentPlayer();
        // Time is reported only when no ad is playing, a content player exists and its position is
        // not -1; otherwise IMA gets VIDEO_TIME_NOT_READY.
        if ((adPlayer == null || !adPlayer.adPlaying) && contentPlayer != null) {
            if (contentPlayer.getPosition() != -1) {
                return new VideoProgressUpdate(contentPlayer.getPosition(), contentPlayer.getDuration());
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
