// Stand-in for the JW Player SDK's PlayerConfig (a player, not served): what a player plays and
// how: its playlist, autostart, stretching, repeat, skin, related content and ads.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
    public String stretching;
    public boolean repeat;
    private List<PlaylistItem> playlist;
    private boolean autostart;
    private SkinConfig skinConfig;
    private RelatedConfig relatedConfig;
    private AdvertisingBase advertising;

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public SkinConfig getSkinConfig() {
        return skinConfig;
    }

    public void setSkinConfig(SkinConfig skinConfig) {
        this.skinConfig = skinConfig;
    }

    public RelatedConfig getRelatedConfig() {
        return relatedConfig;
    }

    public void setRelatedConfig(RelatedConfig relatedConfig) {
        this.relatedConfig = relatedConfig;
    }

    public AdvertisingBase getAdvertising() {
        return advertising;
    }

    public void setAdvertising(AdvertisingBase advertising) {
        this.advertising = advertising;
    }

    public static class Builder {
        private final PlayerConfig config = new PlayerConfig();

        public Builder stretching(String stretching) {
            config.stretching = stretching;
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            config.playlist = playlist;
            return this;
        }

        public Builder autostart(boolean autostart) {
            config.autostart = autostart;
            return this;
        }

        public Builder repeat(boolean repeat) {
            config.repeat = repeat;
            return this;
        }

        /**
         * Returns the builder's own config, so a builder call made after build() still changes the
         * config already handed out; the SDK's builder instead makes a new PlayerConfig from its
         * settings.
         */
        public PlayerConfig build() {
            return config;
        }
    }
}
