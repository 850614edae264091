// Stand-in for the JW Player SDK's JWPlayerView (a player, not served): a view that takes its
// config's playlist and keeps its state, position, duration and fullscreen flag; each of its
// actions calls its registered listeners with the events that action causes. It decodes no media.
// With advertising in its config it runs its ads through the AdsController, whose AdBridge calls
// it turns into its ad events.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.longtailvideo.jwplayer.ads.AdContainerHierarchyListener;
import com.longtailvideo.jwplayer.ads.AdsController;
import com.longtailvideo.jwplayer.ads.ContentProgressAdapter;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.ProviderEvent;
import com.longtailvideo.jwplayer.core.playback.Playback;
import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.events.*;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents.*;
import com.longtailvideo.jwplayer.events.listeners.RelatedPluginEvents.*;
import com.longtailvideo.jwplayer.events.listeners.SharingPluginEvents.*;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.*;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.ads.ImaVMAPAdvertising;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.PlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class JWPlayerView extends FrameLayout {
    /**
     * A fixed string, which getVersionCode returns in place of the JW Player SDK's own version.
     */
    private static final String VERSION = "stand-in 1.0";

    private final PlayerConfig config;
    private final JWFriendlyAdObstructions friendlyAdObstructions = new JWFriendlyAdObstructions();
    /**
     * Handed out for the app to change, but nothing here reads it, while the JW Player SDK applies
     * these settings when it prepares streams.
     */
    private final ExoPlayerSettings exoPlayerSettings = new ExoPlayerSettings();
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();
    private FullscreenHandler fullscreenHandler;
    private final PlaybackState playbackState = new PlaybackState();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdsController ads;
    private boolean adsLoaded;
    /**
     * Changes only on seek and stop: no clock moves it and no content time event fires, while the
     * JW Player SDK advances it and reports time as content plays.
     */
    private double position;
    private boolean fullscreen;

    /** The media's length in seconds: no media is decoded, so whoever plays the media's part sets it. */
    public double duration;

    /** Sets up on the main looper, once the caller has registered its listeners. */
    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
        this.config = config;
        if (config.getAdvertising() != null) {
            ads = newAdsController(context);
        }
        long created = SystemClock.uptimeMillis();
        // Posted so that listeners added right after construction hear these events. Setup never
        // fails here, so setup error listeners are never called, unlike in the JW Player SDK when
        // a config is bad.
        handler.post(() -> {
            fire(OnReadyListener.class,
                l -> l.onReady(new ReadyEvent(SystemClock.uptimeMillis() - created)));
            fire(OnPlaylistListener.class, l -> l.onPlaylist(new PlaylistEvent()));
            fire(OnPlaylistItemListener.class, l -> l.onPlaylistItem(new PlaylistItemEvent(0)));
            if (config.getAutostart()) {
                play();
            }
        });
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /** The first play starts the due pre-roll; the content plays once the ads give it back. */
    public void play() {
        fire(OnBeforePlayListener.class, l -> l.onBeforePlay(new BeforePlayEvent()));
        if (ads != null && !adsLoaded) {
            adsLoaded = true;
            PlayerState oldState = playbackState.getState();
            playbackState.setState(PlayerState.BUFFERING);
            fire(OnBufferListener.class, l -> l.onBuffer(new BufferEvent(oldState)));
            ads.loadAdvertising(config.getAdvertising(), config.getPlaylist(), handler);
            return;
        }
        PlayerState oldState = playbackState.getState();
        playbackState.setState(PlayerState.PLAYING);
        fire(OnPlayListener.class, l -> l.onPlay(new PlayEvent(oldState)));
    }

    public void pause() {
        PlayerState oldState = playbackState.getState();
        playbackState.setState(PlayerState.PAUSED);
        fire(OnPauseListener.class, l -> l.onPause(new PauseEvent(oldState)));
    }

    public void seek(double to) {
        double from = position;
        fire(OnSeekListener.class, l -> l.onSeek(new SeekEvent(from, to)));
        position = to;
        fire(OnSeekedListener.class, l -> l.onSeeked(new SeekedEvent(to)));
    }

    public void stop() {
        PlayerState oldState = playbackState.getState();
        playbackState.setState(PlayerState.IDLE);
        position = 0;
        fire(OnIdleListener.class, l -> l.onIdle(new IdleEvent(oldState)));
    }

    public void pauseAd() {
        if (ads != null) {
            ads.pauseAd();
        }
    }

    /**
     * allowRotation is unused in this stub, while the JW Player SDK applies it to screen rotation
     * in fullscreen.
     */
    public void setFullscreen(boolean state, boolean allowRotation) {
        if (fullscreenHandler != null) {
            if (state) {
                fullscreenHandler.onFullscreenRequested();
            } else {
                fullscreenHandler.onFullscreenExitRequested();
            }
        }
        fullscreen = state;
        fire(OnFullscreenListener.class, l -> l.onFullscreen(new FullscreenEvent(state)));
    }

    public void setFullscreenHandler(FullscreenHandler handler) {
        fullscreenHandler = handler;
    }

    /** Releases the ads, the fullscreen handler and the listeners. */
    public void onDestroy() {
        if (ads != null) {
            ads.destroy();
        }
        if (fullscreenHandler != null) {
            fullscreenHandler.onDestroy();
            fullscreenHandler = null;
        }
        listeners.clear();
    }

    public PlayerState getState() {
        return playbackState.getState();
    }

    public double getPosition() {
        return position;
    }

    public double getDuration() {
        return duration;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public String getVersionCode() {
        return VERSION;
    }

    public JWFriendlyAdObstructions getJWFriendlyAdObstructions() {
        return friendlyAdObstructions;
    }

    public ExoPlayerSettings getExoPlayerSettings() {
        return exoPlayerSettings;
    }

    /** The content of the first playlist item, with an ad container over it. */
    private AdsController newAdsController(Context context) {
        PlayerManager playerManager = new PlayerManager();
        Playback playback = new Playback(playerManager, new Playback.Config(false), "content", (long) (duration * 1000));
        PlaylistItem item = config.getPlaylist().get(0);
        playback.load("content", item.getFile(), null, item.getMediaId(), null, false, 0f, false, 1f);
        FrameLayout adContainer = new FrameLayout(context);
        addView(adContainer);
        ImaSdkFactory factory = ImaSdkFactory.getInstance();
        return new AdsController(context, factory,
                config.getAdvertising() instanceof ImaVMAPAdvertising ? ((ImaVMAPAdvertising) config.getAdvertising()).getImaSdkSettings() : factory.createImaSdkSettings(),
                new ContentProgressAdapter(playerManager), adContainer, new AdContainerHierarchyListener(), playback,
                playerManager, playbackState, new Bridge(), new TimingTracker(), null, friendlyAdObstructions.getList());
    }

    private static JSONObject json(String adData) {
        try {
            return new JSONObject(adData);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static AdPosition adPosition(JSONObject data) {
        String position = data.optString("adposition");
        return position.isEmpty() ? null : AdPosition.valueOf(position.toUpperCase(Locale.US));
    }

    private static PlayerState state(JSONObject data, String key) {
        return PlayerState.valueOf(data.optString(key));
    }

    /** Turns the AdsController's calls into this player's ad events and state. */
    private class Bridge implements AdBridge {
        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public PlaybackState getStateTracker() {
            return playbackState;
        }

        @Override
        public void setControlsEnabled(boolean enabled) {
            fire(OnControlsListener.class, l -> l.onControls(new ControlsEvent(enabled)));
        }

        @Override
        public void setCuePoints(List<Float> points) {
            String tag = config.getAdvertising() instanceof VMAPAdvertising ? ((VMAPAdvertising) config.getAdvertising()).getTag() : null;
            fire(OnAdScheduleListener.class, l -> l.onAdSchedule(new AdScheduleEvent(AdSource.IMA, tag)));
        }

        @Override
        public void onAdsStarted() {
            // The content is held by the ads; the break's own events follow
        }

        @Override
        public void onAdsFailed() {
            // The ad error event has told the listeners
        }

        @Override
        public void setAdsFinished(boolean finished) {
            // Whether the ads are done shows in the content's play and complete events
        }

        @Override
        public void completePostroll() {
            dispatchProviderEvent(null, ProviderEvent.COMPLETE);
        }

        @Override
        public void resumeContent() {
            PlayerState oldState = playbackState.getState();
            if (oldState != PlayerState.PLAYING && oldState != PlayerState.COMPLETE) {
                playbackState.setState(PlayerState.PLAYING);
                fire(OnPlayListener.class, l -> l.onPlay(new PlayEvent(oldState)));
            }
        }

        @Override
        public void dispatchProviderEvent(String providerId, ProviderEvent event) {
            // Both arguments are ignored, and any provider event completes the content. This is
            // the only path to complete here, while the JW Player SDK also fires it when the
            // content media ends.
            playbackState.setState(PlayerState.COMPLETE);
            fire(OnCompleteListener.class, l -> l.onComplete(new CompleteEvent()));
        }

        @Override
        public void onAdLoaded(String adData) {
            JSONObject data = json(adData);
            fire(OnAdRequestListener.class, l -> l.onAdRequest(new AdRequestEvent(adPosition(data), AdSource.IMA,
                    data.optDouble("offset", 0), data.optString("tag"))));
        }

        @Override
        public void onAdBreakStart(String adData) {
            fire(OnAdBreakStartListener.class, l -> l.onAdBreakStart(new AdBreakStartEvent(adPosition(json(adData)), AdSource.IMA)));
        }

        @Override
        public void onAdImpression(String adData) {
            JSONObject data = json(adData);
            AdImpressionEvent event = new AdImpressionEvent();
            event.adPosition = adPosition(data);
            event.adSystem = data.optString("adsystem");
            event.adTitle = data.optString("adtitle");
            event.adId = data.optString("adid");
            event.client = AdSource.IMA;
            event.creativeType = data.optString("creativetype");
            event.linear = data.optString("linear");
            event.tag = data.optString("tag");
            event.universalAdIdRegistry = data.optString("universalAdIdRegistry");
            event.universalAdIdValue = data.optString("universalAdIdValue");
            fire(OnAdImpressionListener.class, l -> l.onAdImpression(event));
        }

        @Override
        public void onAdPlay(String adData) {
            JSONObject data = json(adData);
            fire(OnAdPlayListener.class, l -> l.onAdPlay(new AdPlayEvent(data.optString("creativetype"),
                    state(data, "newstate"), state(data, "oldstate"), data.optString("tag"))));
        }

        @Override
        public void onAdPause(String adData) {
            JSONObject data = json(adData);
            fire(OnAdPauseListener.class, l -> l.onAdPause(new AdPauseEvent(data.optString("creativetype"),
                    state(data, "newstate"), state(data, "oldstate"), data.optString("tag"))));
        }

        @Override
        public void onAdTime(String adData) {
            JSONObject data = json(adData);
            fire(OnAdTimeListener.class, l -> l.onAdTime(new AdTimeEvent(AdSource.IMA, data.optString("creativetype"),
                    data.optDouble("duration", 0), data.optDouble("position", 0), data.optInt("sequence"), data.optString("tag"))));
        }

        @Override
        public void onAdClick(String adData) {
            JSONObject data = json(adData);
            fire(OnAdClickListener.class, l -> l.onAdClick(new AdClickEvent(AdSource.IMA, data.optString("tag"), data.optString("creativetype"))));
        }

        @Override
        public void onAdSkipped(String adData) {
            JSONObject data = json(adData);
            fire(OnAdSkippedListener.class, l -> l.onAdSkipped(new AdSkippedEvent(AdSource.IMA, data.optString("creativetype"), data.optString("tag"))));
        }

        @Override
        public void onAdComplete(String adData) {
            JSONObject data = json(adData);
            fire(OnAdCompleteListener.class, l -> l.onAdComplete(new AdCompleteEvent(AdSource.IMA, data.optString("tag"), data.optString("creativetype"))));
        }

        @Override
        public void onAdBreakEnd(String adData) {
            fire(OnAdBreakEndListener.class, l -> l.onAdBreakEnd(new AdBreakEndEvent(adPosition(json(adData)), AdSource.IMA)));
        }

        @Override
        public void onAdError(String adData) {
            JSONObject data = json(adData);
            fire(OnAdErrorListener.class, l -> l.onAdError(new AdErrorEvent(data.optString("tag"), data.optString("message"))));
        }

        @Override
        public void onProgress(String adData) {
            JSONObject data = json(adData);
            fire(OnTimeListener.class, l -> l.onTime(new TimeEvent(data.optDouble("position", 0), data.optDouble("duration", 0))));
        }
    }

    private void listen(Class<?> type, Object listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    private <T> void fire(Class<T> type, Consumer<T> call) {
        for (Object listener : new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()))) {
            call.accept(type.cast(listener));
        }
    }

    /**
     * Some of these listeners are stored here but never called: audio track, captions, levels,
     * mute, meta, playback rate, viewable, visual quality, related, sharing, error, warning, setup
     * error, buffer change, before complete, playlist complete, display click and control bar,
     * plus the ad companions, ad meta, ad started and ad viewable impression listeners. The JW
     * Player SDK calls them when those events occur.
     */
    public void addOnAdBreakEndListener(OnAdBreakEndListener l) { listen(OnAdBreakEndListener.class, l); }
    public void addOnAdBreakStartListener(OnAdBreakStartListener l) { listen(OnAdBreakStartListener.class, l); }
    public void addOnAdClickListener(OnAdClickListener l) { listen(OnAdClickListener.class, l); }
    public void addOnAdCompanionsListener(OnAdCompanionsListener l) { listen(OnAdCompanionsListener.class, l); }
    public void addOnAdCompleteListener(OnAdCompleteListener l) { listen(OnAdCompleteListener.class, l); }
    public void addOnAdErrorListener(OnAdErrorListener l) { listen(OnAdErrorListener.class, l); }
    public void addOnAdImpressionListener(OnAdImpressionListener l) { listen(OnAdImpressionListener.class, l); }
    public void addOnAdMetaListener(OnAdMetaListener l) { listen(OnAdMetaListener.class, l); }
    public void addOnAdPauseListener(OnAdPauseListener l) { listen(OnAdPauseListener.class, l); }
    public void addOnAdPlayListener(OnAdPlayListener l) { listen(OnAdPlayListener.class, l); }
    public void addOnAdRequestListener(OnAdRequestListener l) { listen(OnAdRequestListener.class, l); }
    public void addOnAdScheduleListener(OnAdScheduleListener l) { listen(OnAdScheduleListener.class, l); }
    public void addOnAdSkippedListener(OnAdSkippedListener l) { listen(OnAdSkippedListener.class, l); }
    public void addOnAdStartedListener(OnAdStartedListener l) { listen(OnAdStartedListener.class, l); }
    public void addOnAdTimeListener(OnAdTimeListener l) { listen(OnAdTimeListener.class, l); }
    public void addOnAdViewableImpressionListener(OnAdViewableImpressionListener l) { listen(OnAdViewableImpressionListener.class, l); }
    public void addOnAudioTrackChangedListener(OnAudioTrackChangedListener l) { listen(OnAudioTrackChangedListener.class, l); }
    public void addOnAudioTracksListener(OnAudioTracksListener l) { listen(OnAudioTracksListener.class, l); }
    public void addOnBeforeCompleteListener(OnBeforeCompleteListener l) { listen(OnBeforeCompleteListener.class, l); }
    public void addOnBeforePlayListener(OnBeforePlayListener l) { listen(OnBeforePlayListener.class, l); }
    public void addOnBufferChangeListener(OnBufferChangeListener l) { listen(OnBufferChangeListener.class, l); }
    public void addOnBufferListener(OnBufferListener l) { listen(OnBufferListener.class, l); }
    public void addOnCaptionsChangedListener(OnCaptionsChangedListener l) { listen(OnCaptionsChangedListener.class, l); }
    public void addOnCaptionsListListener(OnCaptionsListListener l) { listen(OnCaptionsListListener.class, l); }
    public void addOnCompleteListener(OnCompleteListener l) { listen(OnCompleteListener.class, l); }
    public void addOnControlBarVisibilityListener(OnControlBarVisibilityListener l) { listen(OnControlBarVisibilityListener.class, l); }
    public void addOnControlsListener(OnControlsListener l) { listen(OnControlsListener.class, l); }
    public void addOnDisplayClickListener(OnDisplayClickListener l) { listen(OnDisplayClickListener.class, l); }
    public void addOnErrorListener(OnErrorListener l) { listen(OnErrorListener.class, l); }
    public void addOnFullscreenListener(OnFullscreenListener l) { listen(OnFullscreenListener.class, l); }
    public void addOnIdleListener(OnIdleListener l) { listen(OnIdleListener.class, l); }
    public void addOnLevelsChangedListener(OnLevelsChangedListener l) { listen(OnLevelsChangedListener.class, l); }
    public void addOnLevelsListener(OnLevelsListener l) { listen(OnLevelsListener.class, l); }
    public void addOnMetaListener(OnMetaListener l) { listen(OnMetaListener.class, l); }
    public void addOnMuteListener(OnMuteListener l) { listen(OnMuteListener.class, l); }
    public void addOnPauseListener(OnPauseListener l) { listen(OnPauseListener.class, l); }
    public void addOnPlayListener(OnPlayListener l) { listen(OnPlayListener.class, l); }
    public void addOnPlaybackRateChangedListener(OnPlaybackRateChangedListener l) { listen(OnPlaybackRateChangedListener.class, l); }
    public void addOnPlaylistCompleteListener(OnPlaylistCompleteListener l) { listen(OnPlaylistCompleteListener.class, l); }
    public void addOnPlaylistItemListener(OnPlaylistItemListener l) { listen(OnPlaylistItemListener.class, l); }
    public void addOnPlaylistListener(OnPlaylistListener l) { listen(OnPlaylistListener.class, l); }
    public void addOnReadyListener(OnReadyListener l) { listen(OnReadyListener.class, l); }
    public void addOnRelatedCloseListener(OnRelatedCloseListener l) { listen(OnRelatedCloseListener.class, l); }
    public void addOnRelatedOpenListener(OnRelatedOpenListener l) { listen(OnRelatedOpenListener.class, l); }
    public void addOnRelatedPlayListener(OnRelatedPlayListener l) { listen(OnRelatedPlayListener.class, l); }
    public void addOnSeekListener(OnSeekListener l) { listen(OnSeekListener.class, l); }
    public void addOnSeekedListener(OnSeekedListener l) { listen(OnSeekedListener.class, l); }
    public void addOnSetupErrorListener(OnSetupErrorListener l) { listen(OnSetupErrorListener.class, l); }
    public void addOnSharingClickListener(OnSharingClickListener l) { listen(OnSharingClickListener.class, l); }
    public void addOnSharingCloseListener(OnSharingCloseListener l) { listen(OnSharingCloseListener.class, l); }
    public void addOnSharingOpenListener(OnSharingOpenListener l) { listen(OnSharingOpenListener.class, l); }
    public void addOnTimeListener(OnTimeListener l) { listen(OnTimeListener.class, l); }
    public void addOnViewableListener(OnViewableListener l) { listen(OnViewableListener.class, l); }
    public void addOnVisualQualityListener(OnVisualQualityListener l) { listen(OnVisualQualityListener.class, l); }
    public void addOnWarningListener(OnWarningListener l) { listen(OnWarningListener.class, l); }
}
