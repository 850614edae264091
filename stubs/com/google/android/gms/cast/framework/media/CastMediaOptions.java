// Stand-in for the Google Cast framework's CastMediaOptions (a device, not served).
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    public NotificationOptions notificationOptions;

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return options;
        }
    }
}
