// Stand-in for the JW Player SDK's Caption (a player, not served): a text track of an item.
package com.longtailvideo.jwplayer.media.captions;

public class Caption {
    public final String file;
    public final CaptionType kind;
    public final String label;
    public final boolean isDefault;

    public Caption(String file, CaptionType kind, String label, boolean isDefault) {
        this.file = file;
        this.kind = kind;
        this.label = label;
        this.isDefault = isDefault;
    }
}
