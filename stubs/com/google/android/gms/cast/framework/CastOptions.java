// Stand-in for the Google Cast framework's CastOptions (a device, not served): the receiver
// application to run and the media options.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    /**
     * Only kept: CastContext passes on just the receiver id, so these change nothing here, unlike
     * in the Cast SDK.
     */
    public boolean enableReconnectionService;
    public CastMediaOptions castMediaOptions;
    private String receiverApplicationId;

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setEnableReconnectionService(boolean enable) {
            options.enableReconnectionService = enable;
            return this;
        }

        public Builder setReceiverApplicationId(String id) {
            options.receiverApplicationId = id;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            options.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return options;
        }
    }
}
