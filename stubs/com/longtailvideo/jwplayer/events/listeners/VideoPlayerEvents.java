// Stand-in for the JW Player SDK's VideoPlayerEvents (a player, not served):
// the listeners of its playback events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface VideoPlayerEvents {
    interface OnAudioTrackChangedListener { void onAudioTrackChanged(AudioTrackChangedEvent event); }
    interface OnAudioTracksListener { void onAudioTracks(AudioTracksEvent event); }
    interface OnBufferChangeListener { void onBufferChange(BufferChangeEvent event); }
    interface OnBufferListener { void onBuffer(BufferEvent event); }
    interface OnCaptionsChangedListener { void onCaptionsChanged(CaptionsChangedEvent event); }
    interface OnCaptionsListListener { void onCaptionsList(CaptionsListEvent event); }
    interface OnCompleteListener { void onComplete(CompleteEvent event); }
    interface OnControlBarVisibilityListener { void onControlBarVisibilityChanged(ControlBarVisibilityEvent event); }
    interface OnControlsListener { void onControls(ControlsEvent event); }
    interface OnDisplayClickListener { void onDisplayClick(DisplayClickEvent event); }
    interface OnErrorListener { void onError(ErrorEvent event); }
    interface OnFullscreenListener { void onFullscreen(FullscreenEvent event); }
    interface OnIdleListener { void onIdle(IdleEvent event); }
    interface OnLevelsChangedListener { void onLevelsChanged(LevelsChangedEvent event); }
    interface OnLevelsListener { void onLevels(LevelsEvent event); }
    interface OnMetaListener { void onMeta(MetaEvent event); }
    interface OnMuteListener { void onMute(MuteEvent event); }
    interface OnPauseListener { void onPause(PauseEvent event); }
    interface OnPlaybackRateChangedListener { void onPlaybackRateChanged(float playbackRate); }
    interface OnPlaylistCompleteListener { void onPlaylistComplete(PlaylistCompleteEvent event); }
    interface OnPlayListener { void onPlay(PlayEvent event); }
    interface OnPlaylistItemListener { void onPlaylistItem(PlaylistItemEvent event); }
    interface OnPlaylistListener { void onPlaylist(PlaylistEvent event); }
    interface OnReadyListener { void onReady(ReadyEvent event); }
    interface OnSeekedListener { void onSeeked(SeekedEvent event); }
    interface OnSeekListener { void onSeek(SeekEvent event); }
    interface OnSetupErrorListener { void onSetupError(SetupErrorEvent event); }
    interface OnTimeListener { void onTime(TimeEvent event); }
    interface OnViewableListener { void onViewable(ViewableEvent event); }
    interface OnVisualQualityListener { void onVisualQuality(VisualQualityEvent event); }
    interface OnWarningListener { void onWarning(WarningEvent event); }
}
