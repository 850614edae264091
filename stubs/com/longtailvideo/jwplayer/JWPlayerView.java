// Stand-in for the JW Player SDK's JWPlayerView (a player, not served): a view that takes its
// config's playlist and keeps its state, position, duration and fullscreen flag; each of its
// actions calls its registered listeners with the events that action causes. It decodes no media.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents.*;
import com.longtailvideo.jwplayer.events.listeners.RelatedPluginEvents.*;
import com.longtailvideo.jwplayer.events.listeners.SharingPluginEvents.*;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.*;
import com.longtailvideo.jwplayer.fullscreen.FullscreenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class JWPlayerView extends FrameLayout {
    private static final String VERSION = "stand-in 1.0";

    private final PlayerConfig config;
    private final JWFriendlyAdObstructions friendlyAdObstructions = new JWFriendlyAdObstructions();
    private final ExoPlayerSettings exoPlayerSettings = new ExoPlayerSettings();
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();
    private FullscreenHandler fullscreenHandler;
    private PlayerState state = PlayerState.IDLE;
    private double position;
    private boolean fullscreen;

    /** The media's length in seconds: no media is decoded, so whoever plays the media's part sets it. */
    public double duration;

    /** Pauses the ad that plays; the ads side sets it while an ad plays. */
    public Runnable adPause;

    /** Sets up on the main looper, once the caller has registered its listeners. */
    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
        this.config = config;
        long created = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> {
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

    public void play() {
        fire(OnBeforePlayListener.class, l -> l.onBeforePlay(new BeforePlayEvent()));
        PlayerState oldState = state;
        state = PlayerState.PLAYING;
        fire(OnPlayListener.class, l -> l.onPlay(new PlayEvent(oldState)));
    }

    public void pause() {
        PlayerState oldState = state;
        state = PlayerState.PAUSED;
        fire(OnPauseListener.class, l -> l.onPause(new PauseEvent(oldState)));
    }

    public void seek(double to) {
        double from = position;
        fire(OnSeekListener.class, l -> l.onSeek(new SeekEvent(from, to)));
        position = to;
        fire(OnSeekedListener.class, l -> l.onSeeked(new SeekedEvent(to)));
    }

    public void stop() {
        PlayerState oldState = state;
        state = PlayerState.IDLE;
        position = 0;
        fire(OnIdleListener.class, l -> l.onIdle(new IdleEvent(oldState)));
    }

    public void pauseAd() {
        if (adPause != null) {
            adPause.run();
        }
    }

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

    /** Releases the fullscreen handler and the listeners. */
    public void onDestroy() {
        if (fullscreenHandler != null) {
            fullscreenHandler.onDestroy();
            fullscreenHandler = null;
        }
        listeners.clear();
    }

    public PlayerState getState() {
        return state;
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

    private void listen(Class<?> type, Object listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    private <T> void fire(Class<T> type, Consumer<T> call) {
        for (Object listener : new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()))) {
            call.accept(type.cast(listener));
        }
    }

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
