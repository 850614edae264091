// Stand-in for the JW Player SDK's PlayerManager (a player, not served): the renderers of the
// content and of the ads.
package com.longtailvideo.jwplayer.player;

public class PlayerManager {
    private ContentPlayer contentPlayer;

    public ContentPlayer getContentPlayer() {
        return contentPlayer;
    }

    public void setContentPlayer(ContentPlayer contentPlayer) {
        this.contentPlayer = contentPlayer;
    }

    public String getCurrentUrl() {
        return contentPlayer.getUrl();
    }

    /** In ad mode the content renderer holds still. */
    public void setAdMode(boolean adMode) {
        if (adMode) {
            contentPlayer.setPlaying(false);
        }
    }

    public ContentPlayer loadAd(String url, long durationMillis) {
        return new ContentPlayer(url, durationMillis, 0);
    }
}
