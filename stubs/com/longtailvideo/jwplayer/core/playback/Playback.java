// Stand-in for the JW Player SDK's Playback (a player, not served): the content item, played on
// the player manager's content renderer. The renderer can't read media, so the length is given.
package com.longtailvideo.jwplayer.core.playback;

import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;

import java.util.Map;

public class Playback {
    public String url;
    public String fileUrl;
    public String contentId;
    public Map<String, String> customParams;
    public boolean autoPlay;
    public boolean startFromBeginning;

    private final PlayerManager playerManager;
    private final Config config;
    private final String providerId;
    private final long durationMillis;

    public static final class Config {
        private final boolean mute;

        public Config(boolean mute) {
            this.mute = mute;
        }

        public boolean getMute() {
            return mute;
        }
    }

    public Playback(PlayerManager playerManager, Config config, String providerId, long durationMillis) {
        this.playerManager = playerManager;
        this.config = config;
        this.providerId = providerId;
        this.durationMillis = durationMillis;
    }

    public Config getConfig() {
        return config;
    }

    public String getProviderId() {
        return providerId;
    }

    public long getDuration() {
        return durationMillis;
    }

    public long getPosition() {
        return playerManager.getContentPlayer().getPosition();
    }

    public void play() {
        playerManager.getContentPlayer().setPlaying(true);
    }

    public void pause() {
        playerManager.getContentPlayer().setPlaying(false);
    }

    /** Loads the content at startPosition (seconds), or at 0 when fromStart. */
    public void load(String providerId, String url, String contentType, String contentId, String adParams,
                     boolean fromStart, float startPosition, boolean playAfter, float speed) {
        this.url = url;
        this.fileUrl = url;
        this.contentId = contentId;
        ContentPlayer player = new ContentPlayer(url, durationMillis, fromStart ? 0 : (long) (startPosition * 1000));
        player.setPlaying(playAfter);
        playerManager.setContentPlayer(player);
    }
}
