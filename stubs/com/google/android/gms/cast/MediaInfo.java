// Stand-in for Google Cast's MediaInfo (a device, not served): a media to load on the receiver.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    public int streamType;
    public String contentType;
    public JSONObject customData;
    private final String contentId;
    private MediaMetadata metadata;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private final MediaInfo media;

        /**
         * This stub's Builder accepts any content ID, null or empty included; Google Cast's
         * Builder throws IllegalArgumentException for a null or empty one.
         */
        public Builder(String contentId) {
            media = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            media.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            media.contentType = contentType;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            media.customData = customData;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            media.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return media;
        }
    }
}
