// Stand-in for the JW Player SDK's MediaFile (a player, not served): an ad's media file.
package com.longtailvideo.jwplayer.media.playlists;

public class MediaFile {
    private final String file;

    public MediaFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
