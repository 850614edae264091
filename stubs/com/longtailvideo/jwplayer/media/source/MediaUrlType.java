// Stand-in for the JW Player SDK's MediaUrlType (a player, not served).
package com.longtailvideo.jwplayer.media.source;

import android.net.Uri;

import java.util.Locale;

public class MediaUrlType {
    /** "hls", "dash" or, for any other file, "mp4", from the URL's path. */
    public static String inferContentType(String url) {
        String path = String.valueOf(Uri.parse(url).getPath()).toLowerCase(Locale.US);
        if (path.endsWith(".m3u8")) {
            return "hls";
        }
        return path.endsWith(".mpd") ? "dash" : "mp4";
    }
}
