// Stand-in for the JW Player SDK's RelatedConfig (a player, not served): the feed of related
// content.
package com.longtailvideo.jwplayer.configuration;

public class RelatedConfig {
    public String file;

    public static class Builder {
        private final RelatedConfig related = new RelatedConfig();

        public Builder file(String file) {
            related.file = file;
            return this;
        }

        public RelatedConfig build() {
            return related;
        }
    }
}
