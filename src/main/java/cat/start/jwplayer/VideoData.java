/*
 * Holds one shared description of the current video, made on the first getInstance call. The
 * constructor calls reset, so a new instance starts from the same defaults that reset restores.
 * Callers read and write the public fields directly.
 */
package cat.start.jwplayer;

/**
 * Module-wide state of the current video, filled from a player's creation options.
 */
public class VideoData {
    /**
     * Created once under the class lock in getInstance, then kept and reused by every caller.
     */
    private static VideoData instance;

    public String id;
    public String altId;
    public String video_url;
    public String portraitCover_url;
    public String cover_url;
    public String adVmap;
    public String title;
    public String subtitle;
    public String related_playlist;
    public String skinName;
    public String skinURL;
    public String track;
    public Object[] captions;
    public String lang;
    public boolean allowFullscreen;
    public boolean autoplay;
    /**
     * Boxed so that null can mean the live state was not given, as opposed to false.
     */
    public Boolean isLive;
    public boolean offline;
    public String contentType;

    private VideoData() {
        reset();
    }

    /**
     * Synchronized so that two first calls at once can't each make an instance.
     */
    public static synchronized VideoData getInstance() {
        if (instance == null) {
            instance = new VideoData();
        }
        return instance;
    }

    /**
     * Back to the defaults: nothing given, fullscreen allowed, no autoplay, online, live unknown.
     */
    public void reset() {
        id = null;
        altId = null;
        video_url = null;
        portraitCover_url = null;
        cover_url = null;
        adVmap = null;
        title = null;
        subtitle = null;
        related_playlist = null;
        skinName = null;
        skinURL = null;
        track = null;
        captions = null;
        lang = null;
        // Only two fields default to something other than null or false: allowFullscreen is true
        // and isLive is null.
        allowFullscreen = true;
        autoplay = false;
        isLive = null;
        offline = false;
        contentType = null;
    }
}
