// Stand-in for Google Cast's MediaLoadRequestData (a device, not served): a request to load a
// media on the receiver.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadRequestData {
    public JSONObject customData;
    private MediaInfo mediaInfo;
    /**
     * False unless set, so loads start paused; the Cast SDK's builder defaults autoplay to true.
     */
    private boolean autoplay;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private final MediaLoadRequestData request = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            request.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            request.customData = customData;
            return this;
        }

        public Builder setAutoplay(boolean autoplay) {
            request.autoplay = autoplay;
            return this;
        }

        public MediaLoadRequestData build() {
            return request;
        }
    }
}
