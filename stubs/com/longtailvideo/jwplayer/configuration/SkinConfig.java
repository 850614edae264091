// Stand-in for the JW Player SDK's SkinConfig (a player, not served): a named skin at a URL.
package com.longtailvideo.jwplayer.configuration;

public class SkinConfig {
    public String name;
    public String url;

    public static class Builder {
        private final SkinConfig skin = new SkinConfig();

        public Builder name(String name) {
            skin.name = name;
            return this;
        }

        public Builder url(String url) {
            skin.url = url;
            return this;
        }

        public SkinConfig build() {
            return skin;
        }
    }
}
