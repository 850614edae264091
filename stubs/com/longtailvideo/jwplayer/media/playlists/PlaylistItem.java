// Stand-in for the JW Player SDK's PlaylistItem (a player, not served): one video of a playlist.
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistItem {
    private final String file;
    private String image;
    private String title;
    private String description;
    private String mediaId;
    private List<Caption> captions = new ArrayList<>();

    public PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<Caption> getCaptions() {
        return captions;
    }

    public void setCaptions(List<Caption> captions) {
        this.captions = captions;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // No setters exist here for title, description or mediaId, unlike the SDK, so they
            // stay null and org.json omits their keys.
            json.put("file", file).put("image", image).put("title", title)
                .put("description", description).put("mediaid", mediaId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
