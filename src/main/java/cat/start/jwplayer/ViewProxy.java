/*
 * Exposes a JW Player video view to Titanium JavaScript, along with playback control, Cast loading
 * and Youbora analytics. Titanium hands the creation dictionary to handleCreationDict, which
 * stores it. createView then builds the inner View, whose constructor copies those options into
 * the shared JwplayerModule.videoData and builds the playlist, captions, skin, related feed and
 * IMA ads. It then creates the JWPlayerView and calls initializeYoubora, which needs both the
 * player and videoData to exist already. The Kroll playback methods act only on the UI thread, and
 * pause, stop, the lifecycle hooks and destroy end the Youbora views before the player changes.
 * cast_load reads the same static videoData and youboraData to build a Cast load request.
 */
package cat.start.jwplayer;

import static cat.start.jwplayer.JwplayerModule.mCastSession;
import static cat.start.jwplayer.JwplayerModule.videoData;
import static cat.start.jwplayer.JwplayerModule.youboraData;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.longtailvideo.jwplayer.JWFriendlyAdObstructions;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.RelatedConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.media.ads.ImaVMAPAdvertising;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.jwplayer.JWPlayerAdapter;
import com.npaw.youbora.lib6.jwplayer.JWPlayerAdsAdapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiUIView;
import org.json.JSONException;
import org.json.JSONObject;

@Kroll.proxy(creatableInModule=JwplayerModule.class)
public class ViewProxy extends TiViewProxy
{
	/**
	 * Dictionary passed at proxy creation, kept so the inner View constructor and
	 * initializeYoubora can read it later; onDestroy clears it.
	 */
	private KrollDict creationOptions;
    /**
     * Replacement fullscreen handler with empty callbacks, installed only when allowFullscreen is
     * false.
     */
    private FullscreenHandler fullscreenDisabledHandler;

	private static final String LCAT = "JWPlayerProxy";
	private static final boolean DBG = TiConfig.LOGD;
    /**
     * Set only in the View constructor, so it is null until createView has run; the getters and
     * play/pause/seek/stop dereference it without a check.
     */
    private JWPlayerView playerView;
    private JWEventHandler mEventHandler;
    /**
     * Stays null unless initYoubora was true at view creation, which is why every caller checks it
     * before firing stop events.
     */
    private Plugin youboraPlugin;

    /**
     * Resets the shared youboraData and refills it from the creation options, then builds a
     * Youbora plugin only when initYoubora is true. It must run after playerView is assigned,
     * because both adapters wrap that view. It must also run after the View constructor has filled
     * videoData, whose offline, altId and isLive values feed the options.
     */
    private void initializeYoubora(Activity activity) {
        // Reset, if needed
        if (JwplayerModule.youboraData != null) {
            JwplayerModule.youboraData.reset();
        }

        // INIT YOUBORA
        if (creationOptions.containsKey("initYoubora")) {
            // A missing key turns analytics off. A value that is not a Boolean makes this cast
            // throw ClassCastException.
            JwplayerModule.youboraData.isInitialized = (Boolean) creationOptions.get("initYoubora");
        } else {
            JwplayerModule.youboraData.isInitialized = false;
        }

        // Absent keys leave whatever reset() put in the field, so a value from an earlier player
        // does not carry over.
        if (creationOptions.containsKey("accountCode")) {
            JwplayerModule.youboraData.accountCode = (String) creationOptions.get("accountCode");
        }

        if (creationOptions.containsKey("transactionCode")) {
            JwplayerModule.youboraData.transactionCode = (String) creationOptions.get("transactionCode");
        }

        if (creationOptions.containsKey("username")) {
            JwplayerModule.youboraData.username = (String) creationOptions.get("username");
        }

        if (JwplayerModule.youboraData.isInitialized) {
            // Level of debug info
            YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE);

            Options options = new Options();

            options.setAccountCode(JwplayerModule.youboraData.accountCode);
            options.setContentTransactionCode(JwplayerModule.youboraData.transactionCode);
            options.setHttpSecure(true);
            // Offline mode both marks the plugin offline and disables it: offline true gives
            // setOffline(true) and setEnabled(false).
            options.setOffline(JwplayerModule.videoData.offline);
            options.setEnabled(!JwplayerModule.videoData.offline);
            options.setUsername(JwplayerModule.youboraData.username);
            options.setContentTitle(JwplayerModule.videoData.altId);
            options.setContentIsLive(JwplayerModule.videoData.isLive);

            youboraPlugin = new Plugin(options);
            youboraPlugin.setActivity(activity);
            // Content and ad events both come from the same player instance, through separate
            // adapters.
            youboraPlugin.setAdapter(new JWPlayerAdapter(playerView));
            youboraPlugin.setAdsAdapter(new JWPlayerAdsAdapter(playerView));

            Log.d(LCAT, "Youbora initialized.");
        }
    }

    @Kroll.method
    public void setOrientation(KrollDict o) {
        // Without a fullscreen key, this defaults to leaving fullscreen: {} calls
        // setFullscreen(false, false). The same flag is passed for both arguments.
        Boolean isFullscreen = false;

        if (o.containsKey("fullscreen")) {
            isFullscreen = (Boolean)o.get("fullscreen");
        }

        if (playerView != null) playerView.setFullscreen(isFullscreen, isFullscreen);
    }

    /**
     * Empty body, so the JavaScript call is accepted and has no effect; goToForeground below
     * behaves the same.
     */
    @Kroll.method
    public void goToBackground(KrollDict opts) {
    }

    @Kroll.method
    public void goToForeground(KrollDict opts) {
    }

    /**
     * Registers a Titanium view as a friendly ad obstruction, so the player treats overlay
     * controls as known and not as blocking the ad. Only args[0] is read, and anything that is not
     * a TiViewProxy is ignored.
     */
    @Kroll.method
    public void addControlView(Object[] args) {
        if (args[0] instanceof TiViewProxy) {
            TiUIView viewUI = ((TiViewProxy) args[0]).getOrCreateView();

            // Prefers the outer wrapper view and falls back to the native view when there is none.
            android.view.View friendlyObstructionView = viewUI.getOuterView();
            if (friendlyObstructionView == null) {
                friendlyObstructionView = viewUI.getNativeView();
            }

            // On Android, getHeight() returns 0 when the view has not been laid out yet.
            Log.d(LCAT, "[INFO] nativeView height="+friendlyObstructionView.getHeight());

            JWFriendlyAdObstructions jwFriendlyAdObstructions = null;
            if (playerView != null) {
                jwFriendlyAdObstructions = playerView.getJWFriendlyAdObstructions();
            } else {
                Log.d(LCAT, "[INFO] playerView null");
            }

            // Both must exist; the obstruction list is null when this is called before createView
            // has built the player.
            if (friendlyObstructionView != null && jwFriendlyAdObstructions != null) {
                Log.d(LCAT, "[INFO] Adding friendlyAdObstructions view");
                jwFriendlyAdObstructions.add(friendlyObstructionView);
            }
            else {
                Log.d(LCAT, "[INFO] Something null at friendlyAdObstructions");
                if (friendlyObstructionView == null) Log.d(LCAT, "[INFO] view null");
                if (jwFriendlyAdObstructions == null) Log.d(LCAT, "[INFO] friendlyAdObstructions null");
            }
        }
    }

    /**
     * Same first two steps as onDestroy, but the fields are not cleared. Each step sits in its own
     * try, so a failure while stopping Youbora still lets the player be destroyed.
     */
    @Kroll.method
    public void destroy() {
        try {
            if (youboraPlugin != null) {
                youboraPlugin.getAdapter().fireStop();
                youboraPlugin.getAdsAdapter().fireStop();
            }
        } catch (Exception e) {
            Log.d(LCAT, "destroy youboraPlugin adapter error: " + e.getMessage());
        }

        try {
            if (playerView != null) {
                playerView.onDestroy();
            }
        } catch (Exception e) {
            Log.d(LCAT, "destroy playerView error: " + e.getMessage());
        }
    }

	@Kroll.method
	public void play() {
        // A call that arrives off the UI thread is silently dropped, not posted to the UI thread;
        // the other playback methods below follow the same rule.
        if (TiApplication.isUIThread()) {
            playerView.play();
        }
	}

	@Kroll.method
	public void pause() {
        if (TiApplication.isUIThread()) {
            // Ends the current Youbora content and ad views before the player pauses, so analytics
            // stop counting from this point.
            if (youboraPlugin != null) {
                youboraPlugin.getAdapter().fireStop();
                youboraPlugin.getAdsAdapter().fireStop();
                Log.d(LCAT, "Youbora fireStop [pause]");
            }else{
                Log.d(LCAT, "No Youbora plugin [pause]...");
            }

            playerView.pause();
        }
	}

	@Kroll.method
	public void seek(KrollDict o) {
		// A missing position seeks to 0, the start. TiConvert accepts numbers or numeric strings,
		// so {position: 30} or {position: "30"} both become seek(30.0).
		double seekTo = 0;
		if (o.containsKey("position")) {
			seekTo = TiConvert.toDouble(o.get("position"));
		}

        if (TiApplication.isUIThread()) {
            playerView.seek(seekTo);
        }
	}

	@Kroll.method
	public void pauseAd() {
        // Same Youbora stop as pause, logged with the same [pause] tag, before the ad itself is
        // paused.
        if (TiApplication.isUIThread()) {
            if (youboraPlugin != null) {
                youboraPlugin.getAdapter().fireStop();
                youboraPlugin.getAdsAdapter().fireStop();
                Log.d(LCAT, "Youbora fireStop [pause]");
            }else{
                Log.d(LCAT, "No Youbora plugin [pause]...");
            }

            playerView.pauseAd();
        }
	}

	@Kroll.method
	public void stop() {
        // Youbora is stopped before the player, so the analytics view ends even if
        // playerView.stop() throws.
        if (TiApplication.isUIThread()) {
            if (youboraPlugin != null) {
                youboraPlugin.getAdapter().fireStop();
                youboraPlugin.getAdsAdapter().fireStop();
                Log.d(LCAT, "Youbora fireStop [stop]");
            }else{
                Log.d(LCAT, "No Youbora plugin [stop]...");
            }
            playerView.stop();
        }
	}

    /**
     * Builds a Cast load request from whatever videoData and youboraData hold from the most recent
     * View construction. It does nothing when there is no cast session or the session has no
     * remote media client.
     */
    @Kroll.method
    public void cast_load() {
        if (mCastSession != null) {
            // Cast media display data
            JSONObject customData = new JSONObject();

            // A session can exist without a remote media client, so the null check below returns
            // early.
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

            if (remoteMediaClient == null) {
                return;
            }
            MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

            // Title, subtitle, id and altId go both into the metadata and into customData. Each
            // value is added only when non-null and non-empty.
            if (videoData.title != null && !videoData.title.isEmpty()) {
                movieMetadata.putString(MediaMetadata.KEY_TITLE, videoData.title);
                try {
                    customData.put("title", videoData.title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (videoData.subtitle != null && !videoData.subtitle.isEmpty()) {
                movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoData.subtitle);
                try {
                    customData.put("subtitle", videoData.subtitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The portrait cover is added before the landscape cover, so when both are set it is
            // image 0 and the cover is image 1.
            if (videoData.portraitCover_url != null && !videoData.portraitCover_url.isEmpty()) {
                movieMetadata.addImage(new WebImage(Uri.parse(videoData.portraitCover_url)));
            }

            if (videoData.cover_url != null && !videoData.cover_url.isEmpty()) {
                movieMetadata.addImage(new WebImage(Uri.parse(videoData.cover_url)));
            }

            if (videoData.id != null && !videoData.id.isEmpty()) {
                movieMetadata.putString("id", videoData.id);
                try {
                    customData.put("id", videoData.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (videoData.altId != null && !videoData.altId.isEmpty()) {
                movieMetadata.putString("altId", videoData.altId);
                try {
                    customData.put("altId", videoData.altId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Defaults to buffered. It switches to live only when isLive is non-null and true.
            // isLive false stores isLive=0 and stays buffered, and a null isLive adds no key at
            // all.
            int streamType = MediaInfo.STREAM_TYPE_BUFFERED;

            if (videoData.isLive != null) {
                movieMetadata.putInt("isLive", videoData.isLive ? 1 : 0);
                if (videoData.isLive) {
                    streamType = MediaInfo.STREAM_TYPE_LIVE;
                }
            }

            if (videoData.lang != null && !videoData.lang.isEmpty()) {
                movieMetadata.putString("lang", videoData.lang);
            }

            // The Youbora account fields travel only in the metadata, not in customData.
            if (youboraData.accountCode != null && !youboraData.accountCode.isEmpty()) {
                movieMetadata.putString("accountCode", youboraData.accountCode);
            }

            if (youboraData.transactionCode != null && !youboraData.transactionCode.isEmpty()) {
                movieMetadata.putString("transactionCode", youboraData.transactionCode);
            }

            if (youboraData.username != null && !youboraData.username.isEmpty()) {
                movieMetadata.putString("username", youboraData.username);
            }

            if (videoData.adVmap != null && !videoData.adVmap.isEmpty()) {
                movieMetadata.putString("adVmap", videoData.adVmap);
            }

            // create media information
            MediaInfo mediaInfo = new MediaInfo.Builder(videoData.video_url)
                    .setStreamType(streamType)
                    .setContentType(videoData.contentType)
                    .setCustomData(customData)
                    .setMetadata(movieMetadata)
                    .build();

            // The same customData object is attached to both the MediaInfo and the load request.
            // Autoplay makes the receiver start playback as soon as the media loads.
            MediaLoadRequestData mediaLoadRequestData =
                    new MediaLoadRequestData.Builder()
                            .setMediaInfo(mediaInfo)
                            .setCustomData(customData)
                            .setAutoplay(true)
                            .build();

            // send media information and play
            remoteMediaClient.load( mediaLoadRequestData);
        }
    }

    /**
     * Reads straight from playerView, so this and the other getters need createView to have run
     * first.
     */
    @Kroll.getProperty
    public Double getPosition() {
        return playerView.getPosition();
    }

    @Kroll.getProperty
    public Double getDuration() {
        return playerView.getDuration();
    }

    @Kroll.getProperty
    public boolean getIsFullscreen() {
        return playerView.getFullscreen();
    }

    @Kroll.getProperty
    public String getPlayerVersion() {
        return playerView.getVersionCode();
    }

    /**
     * Maps the five listed player states to their names; any other state, or a null one, returns
     * "Unknown".
     */
    @Kroll.getProperty
    public String getState() {
        PlayerState playerState = playerView.getState();
        String playerStateStr = "Unknown";

        if (playerState == PlayerState.BUFFERING) {
            playerStateStr = "BUFFERING";
        } else if(playerState == PlayerState.COMPLETE) {
            playerStateStr = "COMPLETE";
        } else if(playerState == PlayerState.IDLE) {
            playerStateStr = "IDLE";
        } else if(playerState == PlayerState.PAUSED) {
            playerStateStr = "PAUSED";
        } else if(playerState == PlayerState.PLAYING) {
            playerStateStr = "PLAYING";
        }

        return playerStateStr;
    }

    /**
     * All player setup happens inside the View constructor. The layout flags make the view fill
     * its parent in both directions.
     */
    @Override
    public TiUIView createView(Activity activity)
    {
        TiUIView view = new View(this, activity);
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;

        return view;
    }

    /**
     * Titanium calls this at proxy creation, before createView, so creationOptions is set when the
     * View constructor reads it.
     */
    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);

        // Store options to be accessible from inner class View methods
        creationOptions = options;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
    }

    /**
     * The Youbora views end before the superclass handles the stop; onPause below does the same.
     */
    @Override
    public void onStop(Activity activity) {
        if (youboraPlugin != null) {
            youboraPlugin.getAdapter().fireStop();
            youboraPlugin.getAdsAdapter().fireStop();
            Log.d(LCAT, "Youbora fireStop [onStop]");
        }else{
            Log.d(LCAT, "No Youbora plugin [onStop]...");
        }
        super.onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (youboraPlugin != null) {
            youboraPlugin.getAdapter().fireStop();
            youboraPlugin.getAdsAdapter().fireStop();
            Log.d(LCAT, "Youbora fireStop [onPause]");
        }else{
            Log.d(LCAT, "No Youbora plugin [onPause]...");
        }
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

	/**
	 * Does what destroy() does, then drops the options, fullscreen handler and event handler
	 * references. playerView and youboraPlugin keep their references.
	 */
	@Override
	public void onDestroy(Activity activity) {
        try {
            if (youboraPlugin != null) {
                youboraPlugin.getAdapter().fireStop();
                youboraPlugin.getAdsAdapter().fireStop();
            }
        } catch (Exception e) {
            Log.d(LCAT, "destroy youboraPlugin adapter error: " + e.getMessage());
        }

        try {
            if (playerView != null) {
                playerView.onDestroy();
            }
        } catch (Exception e) {
            Log.d(LCAT, "destroy playerView error: " + e.getMessage());
        }

        try {
            creationOptions = null;
        } catch (Exception e) {
            Log.d(LCAT, "destroy creationOptions error: " + e.getMessage());
        }

        try {
            fullscreenDisabledHandler = null;
        } catch (Exception e) {
            Log.d(LCAT, "destroy fullscreenDisabledHandler error: " + e.getMessage());
        }

        try {
            mEventHandler = null;
        } catch (Exception e) {
            Log.d(LCAT, "destroy mEventHandler error: " + e.getMessage());
        }

		super.onDestroy(activity);
	}

    // Native view holding the JW Player instance
	private class View extends TiUIView {
		/**
		 * Resets the shared videoData and fills it from creationOptions; fields whose key is
		 * absent keep their post-reset values. videoData is static, so building a second player
		 * overwrites what the first stored, and cast_load reads that data. Each value is cast
		 * directly, so a wrong type throws ClassCastException.
		 */
		public View(final TiViewProxy proxy, Activity activity) {
            super(proxy);

            // Reset, if needed
            if (videoData != null) {
                videoData.reset();
            }

            if (creationOptions.containsKey("id")) {
                videoData.id = (String)creationOptions.get("id");
            }

            if (creationOptions.containsKey("altId")) {
                videoData.altId = (String)creationOptions.get("altId");
            }

            if (creationOptions.containsKey("video_url")) {
                videoData.video_url = (String)creationOptions.get("video_url");
            }

            if (creationOptions.containsKey("portraitCover_url")) {
                videoData.portraitCover_url = (String)creationOptions.get("portraitCover_url");
            }

            if (creationOptions.containsKey("cover_url")) {
                videoData.cover_url = (String)creationOptions.get("cover_url");
            }

            if (creationOptions.containsKey("adVmap")) {
                videoData.adVmap = (String)creationOptions.get("adVmap");
            }

            if (creationOptions.containsKey("title")) {
                videoData.title = (String)creationOptions.get("title");
            }

            if (creationOptions.containsKey("subtitle")) {
                videoData.subtitle = (String)creationOptions.get("subtitle");
            }

            if (creationOptions.containsKey("related_playlist")) {
                videoData.related_playlist = (String)creationOptions.get("related_playlist");
            }

            if (creationOptions.containsKey("skinName")) {
                videoData.skinName = (String)creationOptions.get("skinName");
            }

            if (creationOptions.containsKey("skinURL")) {
                videoData.skinURL = (String)creationOptions.get("skinURL");
            }

            if (creationOptions.containsKey("track")) {
                videoData.track = (String)creationOptions.get("track");
            }

            if (creationOptions.containsKey("captions")) {
                // Expected as an array of maps, each with url and label keys, which the caption
                // loop below reads.
                videoData.captions = (Object[])creationOptions.get("captions");
            }

            if (creationOptions.containsKey("lang")) {
                videoData.lang = (String)creationOptions.get("lang");
            }

            if (creationOptions.containsKey("allowFullscreen")) {
                videoData.allowFullscreen = (Boolean)creationOptions.get("allowFullscreen");
            }

            if (creationOptions.containsKey("autoplay")) {
                videoData.autoplay = (Boolean)creationOptions.get("autoplay");
            }

            if (creationOptions.containsKey("isLive")) {
                videoData.isLive = (Boolean)creationOptions.get("isLive");
            }

            if (creationOptions.containsKey("offline")) {
                videoData.offline = (Boolean)creationOptions.get("offline");
            }

            if (creationOptions.containsKey("contentType")) {
                videoData.contentType = (String)creationOptions.get("contentType");
            }

            // Handler that ignores all fullscreen requests, used when fullscreen is not allowed
            fullscreenDisabledHandler = new FullscreenHandler() {

                @Override
                public void onFullscreenRequested() {

                }

                @Override
                public void onFullscreenExitRequested() {

                }

                @Override
                public void onAllowRotationChanged(boolean allowRotation) {

                }

                @Override
                public void setUseFullscreenLayoutFlags(boolean useFullscreenLayoutFlags) {

                }

                @Override
                public void updateLayoutParams(ViewGroup.LayoutParams layoutParams) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onDestroy() {

                }

            };


            // Advertising
            ImaVMAPAdvertising adVmap = null;

            // IMA VMAP ads are created only when adVmap is non-empty and the video is not offline.
            // If lang is set, it is passed to the IMA SDK settings.
            if (videoData.adVmap != null && !videoData.adVmap.isEmpty()) {
                if (!videoData.offline) {

                    ImaSdkSettings sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                    if (videoData.lang != null && !videoData.lang.isEmpty()) {
                        sdkSettings.setLanguage(videoData.lang);
                    }

                    adVmap = new ImaVMAPAdvertising(videoData.adVmap, sdkSettings);
                }
            }

            // Playlist
            List<PlaylistItem> playlist = new ArrayList<PlaylistItem>();
            // The playlist always holds this single item, built from video_url.
            PlaylistItem playlistItem = new PlaylistItem(videoData.video_url); // video file URL

            if (videoData.cover_url != null && !videoData.cover_url.isEmpty()) {
                playlistItem.setImage(videoData.cover_url); // optional image file URL
            }

            List<Caption> captions = new ArrayList<>();

            // A non-empty track URL becomes a thumbnails track placed ahead of any text captions.
            if (videoData.track != null && !videoData.track.isEmpty()) {
                Caption caption = new Caption(
                    videoData.track,
                    CaptionType.THUMBNAILS,
                    "Thumbnails",
                    true
                );

                captions.add(caption);
                Log.d(LCAT, "Track "+videoData.track);
            }

            if (videoData.captions != null) {
                for (Object captionObj : videoData.captions) {
                    // Each entry is cast to a raw HashMap, and a missing url or label gives a null
                    // argument to the Caption.
                    HashMap map = (HashMap)captionObj;

                    Caption caption = new Caption(
                        (String)map.get("url"),
                        CaptionType.CAPTIONS,
                        (String)map.get("label"),
                        false
                    );

                    captions.add(caption);
                }
            }

            playlistItem.setCaptions(captions);

            playlist.add(playlistItem);

            SkinConfig skinConfig = null;

            // A skin is used only when both the name and the URL are non-empty; with one alone, no
            // skin is applied.
            if (videoData.skinName != null && !videoData.skinName.isEmpty() && videoData.skinURL != null && !videoData.skinURL.isEmpty()) {
                skinConfig = new SkinConfig.Builder().name(videoData.skinName).url(videoData.skinURL).build();
                Log.d(LCAT, "Skin "+videoData.skinName+": "+videoData.skinURL);
            }

            RelatedConfig related = null;
            // The related feed is skipped when offline; the same offline check is repeated when it
            // is applied to the config below.
            if (videoData.related_playlist != null && !videoData.related_playlist.isEmpty() && !videoData.offline) {
                related = new RelatedConfig.Builder().file(videoData.related_playlist).build();
            }

            // Player configuration
            PlayerConfig config = new PlayerConfig.Builder()
                .stretching("uniform")
                .playlist(playlist)
                .autostart(videoData.autoplay)
                .repeat(false)
                .build();

            // Apply skin built previously, if any
            if (skinConfig != null) {
                config.setSkinConfig(skinConfig);
                Log.d(LCAT, "Skin set in player config.");
            } else {
                Log.d(LCAT, "NO Skin set in player config.");
            }

            if (related != null && !videoData.offline) {
                config.setRelatedConfig(related);
            }

            if (adVmap != null && !videoData.offline) {
                config.setAdvertising(adVmap);
            }

            // Instance player, with config file and append it to inner class View
            playerView = new JWPlayerView(activity, config);

            // Created only after playerView exists, because it receives that instance together
            // with the proxy.
            mEventHandler = new JWEventHandler(playerView, proxy);

            // When fullscreen is allowed, the player keeps its own default handler.
            if (!videoData.allowFullscreen) {
                playerView.setFullscreenHandler(fullscreenDisabledHandler);
            }

            // ExoPlayer's chunkless preparation prepares HLS streams from the playlist data
            // without first downloading media chunks.
            playerView.getExoPlayerSettings().enableChunkLessPreparation();
            // Keeps the screen awake while the view is shown. Youbora setup comes next, while
            // playerView is assigned but before it is set as the native view.
            playerView.setKeepScreenOn(true);

            // Create Youbora instance
            initializeYoubora(activity);

            // Set the playerView into the view
			setNativeView(playerView);
        }

		/**
		 * Only delegates to TiUIView; creation options are handled in the constructor, not here.
		 */
		@Override
		public void processProperties(KrollDict d) {
			super.processProperties(d);
		}
	}
}
