// Stand-in for the Google Cast framework's NotificationOptions (a device, not served): the
// casting notification's actions and the activity it opens.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {
    public List<String> actions;
    public int[] compactViewActionIndices;
    public String targetActivityClassName;

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();

        public Builder setActions(List<String> actions, int[] compactViewActionIndices) {
            options.actions = actions;
            options.compactViewActionIndices = compactViewActionIndices;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            options.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return options;
        }
    }
}
