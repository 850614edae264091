// Stand-in for Google Cast's MediaQueueItem (a device, not served): a media in the receiver's
// queue.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private final int itemId;
    private final MediaInfo media;

    public MediaQueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }
}
