// Stand-in for the JW Player SDK's RelatedOpenEvent (a player, not served).
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

public class RelatedOpenEvent {
    private final String method;
    private final String url;
    private final List<PlaylistItem> items;

    public RelatedOpenEvent(String method, String url, List<PlaylistItem> items) {
        this.method = method;
        this.url = url;
        this.items = items;
    }

    public String getMethod() { return method; }
    public String getUrl() { return url; }
    public List<PlaylistItem> getItems() { return items; }
}
