/*
 * Bridges a JW Player view to a Titanium view proxy. The constructor subscribes one object to
 * every player, ad, related-content and sharing callback. Each callback turns its event into a
 * string-keyed map and fires it on the proxy under a fixed name. Control flows one way: from the
 * player into a handler method, then out through fireEvent. The handlers share no state beyond the
 * two references stored at construction. Enum values such as ad position, ad client and player
 * state become their constant names through if-else chains, and several positions, durations and
 * offsets are sent as text via String.valueOf.
 */
package cat.start.jwplayer;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompanionsEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdScheduleEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.AdViewableImpressionEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.MuteEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.ViewableEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.RelatedPluginEvents;
import com.longtailvideo.jwplayer.events.listeners.SharingPluginEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.titanium.proxy.TiViewProxy;

/**
 * Forwards JW Player events to the Titanium view proxy, firing each one only
 * when the proxy has listeners for it.
 */
public class JWEventHandler
	implements
	AdvertisingEvents.OnAdBreakEndListener,
	AdvertisingEvents.OnAdBreakStartListener,
	AdvertisingEvents.OnAdClickListener,
	AdvertisingEvents.OnAdCompanionsListener,
	AdvertisingEvents.OnAdCompleteListener,
	AdvertisingEvents.OnAdErrorListener,
	AdvertisingEvents.OnAdImpressionListener,
	AdvertisingEvents.OnAdMetaListener,
	AdvertisingEvents.OnAdPauseListener,
	AdvertisingEvents.OnAdPlayListener,
	AdvertisingEvents.OnAdRequestListener,
	AdvertisingEvents.OnAdScheduleListener,
	AdvertisingEvents.OnAdSkippedListener,
	AdvertisingEvents.OnAdStartedListener,
	AdvertisingEvents.OnAdTimeListener,
	AdvertisingEvents.OnAdViewableImpressionListener,
	AdvertisingEvents.OnBeforeCompleteListener,
	AdvertisingEvents.OnBeforePlayListener,
	RelatedPluginEvents.OnRelatedCloseListener,
	RelatedPluginEvents.OnRelatedOpenListener,
	RelatedPluginEvents.OnRelatedPlayListener,
	SharingPluginEvents.OnSharingClickListener,
	SharingPluginEvents.OnSharingCloseListener,
	SharingPluginEvents.OnSharingOpenListener,
	VideoPlayerEvents.OnAudioTrackChangedListener,
	VideoPlayerEvents.OnAudioTracksListener,
	VideoPlayerEvents.OnBufferChangeListener,
	VideoPlayerEvents.OnBufferListener,
	VideoPlayerEvents.OnCaptionsChangedListener,
	VideoPlayerEvents.OnCaptionsListListener,
	VideoPlayerEvents.OnCompleteListener,
	VideoPlayerEvents.OnControlBarVisibilityListener,
	VideoPlayerEvents.OnControlsListener,
	VideoPlayerEvents.OnDisplayClickListener,
	VideoPlayerEvents.OnErrorListener,
	VideoPlayerEvents.OnFullscreenListener,
	VideoPlayerEvents.OnIdleListener,
	VideoPlayerEvents.OnLevelsChangedListener,
	VideoPlayerEvents.OnLevelsListener,
	VideoPlayerEvents.OnMetaListener,
	VideoPlayerEvents.OnMuteListener,
	VideoPlayerEvents.OnPauseListener,
	VideoPlayerEvents.OnPlaybackRateChangedListener,
	VideoPlayerEvents.OnPlaylistCompleteListener,
	VideoPlayerEvents.OnPlayListener,
	VideoPlayerEvents.OnPlaylistItemListener,
	VideoPlayerEvents.OnPlaylistListener,
	VideoPlayerEvents.OnReadyListener,
	VideoPlayerEvents.OnSeekedListener,
	VideoPlayerEvents.OnSeekListener,
	VideoPlayerEvents.OnSetupErrorListener,
	VideoPlayerEvents.OnTimeListener,
	VideoPlayerEvents.OnViewableListener,
	VideoPlayerEvents.OnVisualQualityListener,
	VideoPlayerEvents.OnWarningListener
{
	// The player view the listeners are registered on, kept for the lifetime of this handler. The
	// handler methods read their data from the event objects they receive, not from this field.
	private JWPlayerView playerView;
	// Target of every fireEvent call. Its hasListeners answer decides whether a handler does any
	// work at all.
	private TiViewProxy viewProxy;
	
	// Registration happens here, so building the object is enough to start receiving callbacks.
	// There is no separate start step to call afterwards.
	public JWEventHandler(JWPlayerView view, TiViewProxy proxy)
	{
		// Both fields are assigned before any add call. A callback that arrives while registration
		// is still running therefore already finds viewProxy set instead of null.
		this.playerView = view;
		this.viewProxy = proxy;
		
		// The same instance is passed to every add method, one call per listener interface the
		// class implements. Each callback below is reachable only because of its matching line in
		// this list.
		view.addOnAdBreakEndListener(this);
		view.addOnAdBreakStartListener(this);
		view.addOnAdClickListener(this);
		view.addOnAdCompanionsListener(this);
		view.addOnAdCompleteListener(this);
		view.addOnAdErrorListener(this);
		view.addOnAdImpressionListener(this);
		view.addOnAdMetaListener(this);
		view.addOnAdPauseListener(this);
		view.addOnAdPlayListener(this);
		view.addOnAdRequestListener(this);
		view.addOnAdScheduleListener(this);
		view.addOnAdSkippedListener(this);
		view.addOnAdStartedListener(this);
		view.addOnAdTimeListener(this);
		view.addOnAdViewableImpressionListener(this);
		view.addOnAudioTrackChangedListener(this);
		view.addOnAudioTracksListener(this);
		view.addOnBeforeCompleteListener(this);
		view.addOnBeforePlayListener(this);
		view.addOnBufferChangeListener(this);
		view.addOnBufferListener(this);
		view.addOnCaptionsChangedListener(this);
		view.addOnCaptionsListListener(this);
		view.addOnCompleteListener(this);
		view.addOnControlBarVisibilityListener(this);
		view.addOnControlsListener(this);
		view.addOnDisplayClickListener(this);
		view.addOnErrorListener(this);
		view.addOnFullscreenListener(this);
		view.addOnIdleListener(this);
		view.addOnLevelsChangedListener(this);
		view.addOnLevelsListener(this);
		view.addOnMetaListener(this);
		view.addOnMuteListener(this);
		view.addOnPauseListener(this);
		view.addOnPlaybackRateChangedListener(this);
		view.addOnPlaylistCompleteListener(this);
		view.addOnPlayListener(this);
		view.addOnPlaylistItemListener(this);
		view.addOnPlaylistListener(this);
		view.addOnReadyListener(this);
		view.addOnRelatedCloseListener(this);
		view.addOnRelatedOpenListener(this);
		view.addOnRelatedPlayListener(this);
		view.addOnSeekedListener(this);
		view.addOnSeekListener(this);
		view.addOnSetupErrorListener(this);
		view.addOnSharingClickListener(this);
		view.addOnSharingCloseListener(this);
		view.addOnSharingOpenListener(this);
		view.addOnTimeListener(this);
		view.addOnViewableListener(this);
		view.addOnVisualQualityListener(this);
		view.addOnWarningListener(this);
	}
	
	// Each handler below repeats one shape. It checks for listeners, builds a fresh HashMap, fills
	// it and fires it under the same name. The name passed to hasListeners and to fireEvent must
	// stay identical, or events are filtered by one name and delivered under another.
	@Override
	public void onAdBreakEnd(AdBreakEndEvent event)
	{
		// When nothing listens for AdBreakEnd, the method returns without reading the event. No
		// map is allocated for unobserved events.
		if(viewProxy.hasListeners("AdBreakEnd"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The ad position is matched by reference against the enum constants, and the key gets
			// the constant's name as a string. For example, AdPosition.MID stores "MID". A value
			// matching none of the five branches, including null, leaves adPosition out of the map
			// entirely.
			if(event.getAdPosition() == AdPosition.API)
			{
				map.put("adPosition", "API");
			}
			else if(event.getAdPosition() == AdPosition.MID)
			{
				map.put("adPosition", "MID");
			}
			else if(event.getAdPosition() == AdPosition.POST)
			{
				map.put("adPosition", "POST");
			}
			else if(event.getAdPosition() == AdPosition.PRE)
			{
				map.put("adPosition", "PRE");
			}
			else if(event.getAdPosition() == AdPosition.UNKNOWN)
			{
				map.put("adPosition", "UNKNOWN");
			}
			
			// The same pattern applies to the ad client: FW, IMA and VAST are mapped by name. Any
			// other value leaves the client key absent rather than null.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			// The map is handed to the proxy as the event's payload. JavaScript listeners read
			// keys such as adPosition and client from it.
			viewProxy.fireEvent("AdBreakEnd", map);
		}
	}

	@Override
	public void onAdBreakStart(AdBreakStartEvent event)
	{
		// The same filtering by listener name applies to AdBreakStart, with a payload shaped
		// exactly like AdBreakEnd's.
		if(viewProxy.hasListeners("AdBreakStart"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Same position mapping as in onAdBreakEnd. An unmatched position omits the key.
			if(event.getAdPosition() == AdPosition.API)
			{
				map.put("adPosition", "API");
			}
			else if(event.getAdPosition() == AdPosition.MID)
			{
				map.put("adPosition", "MID");
			}
			else if(event.getAdPosition() == AdPosition.POST)
			{
				map.put("adPosition", "POST");
			}
			else if(event.getAdPosition() == AdPosition.PRE)
			{
				map.put("adPosition", "PRE");
			}
			else if(event.getAdPosition() == AdPosition.UNKNOWN)
			{
				map.put("adPosition", "UNKNOWN");
			}
			
			// The client is mapped by constant name. Unlisted values leave the key out.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			viewProxy.fireEvent("AdBreakStart", map);
		}
	}

	@Override
	public void onAdClick(AdClickEvent event)
	{
		// The click payload carries the client name, the ad tag and the creative type. It has no
		// position field.
		if(viewProxy.hasListeners("AdClick"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The client mapping follows the same three-branch chain used throughout the ad
			// handlers.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			// The tag and creative type are copied as returned by the event, with no conversion. A
			// null from either getter is stored as a null value under the key.
			map.put("tag", event.getTag());
			map.put("creativeType", event.getCreativeType());
			
			viewProxy.fireEvent("AdClick", map);
		}
	}

	@Override
	public void onAdCompanions(AdCompanionsEvent event)
	{
		// Only the ad tag is forwarded for companions. The companion data itself is not put into
		// the map.
		if(viewProxy.hasListeners("AdCompanions"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdCompanions", map);
		}
	}

	@Override
	public void onAdComplete(AdCompleteEvent event)
	{
		// The completion payload mirrors onAdClick: client, tag and creative type.
		if(viewProxy.hasListeners("AdComplete"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			map.put("tag", event.getTag());
			map.put("creativeType", event.getCreativeType());
			
			viewProxy.fireEvent("AdComplete", map);
		}
	}

	@Override
	public void onAdError(AdErrorEvent event)
	{
		// The error payload holds just the tag and the message text. No client or position is
		// added.
		if(viewProxy.hasListeners("AdError"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("tag", event.getTag());
			map.put("message", event.getMessage());
			
			viewProxy.fireEvent("AdError", map);
		}
	}

	@Override
	public void onAdImpression(AdImpressionEvent event)
	{
		// AdImpression builds the largest payload among the impression-style events. It combines
		// position, client, media details and the VAST-related fields.
		if(viewProxy.hasListeners("AdImpression"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The position is mapped first, by the same five-way chain. An unmatched value leaves
			// adPosition out.
			if(event.getAdPosition() == AdPosition.API)
			{
				map.put("adPosition", "API");
			}
			else if(event.getAdPosition() == AdPosition.MID)
			{
				map.put("adPosition", "MID");
			}
			else if(event.getAdPosition() == AdPosition.POST)
			{
				map.put("adPosition", "POST");
			}
			else if(event.getAdPosition() == AdPosition.PRE)
			{
				map.put("adPosition", "PRE");
			}
			else if(event.getAdPosition() == AdPosition.UNKNOWN)
			{
				map.put("adPosition", "UNKNOWN");
			}
			
			// These descriptive fields are copied straight from the event getters without checks.
			// Their values reach JavaScript in whatever form the player returns them.
			map.put("adSystem", event.getAdSystem());
			map.put("adTitle", event.getAdTitle());
			map.put("adId", event.getAdId());
			map.put("categories", event.getCategories());
			map.put("clickThroughUrl", event.getClickThroughUrl());
			
			// The client mapping comes after the descriptive fields here. The order in which keys
			// are put has no effect on the resulting HashMap.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			map.put("creativeType", event.getCreativeType());
			
			// The linear flag is stored as the event returns it.
			map.put("linear", event.getLinear());
			
			// The media file is read once into a local, so the null test and the getFile call use
			// the same object.
			MediaFile media = event.getMediaFile();
			
			// Without this check a missing media file would throw on getFile. In that case the
			// mediaFile key is simply not added.
			if(media != null)
			{
				map.put("mediaFile", media.getFile());
			}
			
			// Universal ad id, opt-out and compliance fields are forwarded unchanged. Listeners
			// must handle them possibly being null or absent in value.
			map.put("tag", event.getTag());
			map.put("vastVersion", event.getVastVersion());
			map.put("universalAdIdRegistry", event.getUniversalAdIdRegistry());
			map.put("universalAdIdValue", event.getUniversalAdIdValue());
			map.put("conditionalAdOptOut", event.getConditionalAdOptOut());
			map.put("mediaFileCompliance", event.getMediaFileCompliance());
			map.put("nonComplianceReasons", event.getNonComplianceReasons());
			
			viewProxy.fireEvent("AdImpression", map);
		}
	}

	@Override
	public void onAdMeta(AdMetaEvent event)
	{
		// AdMeta forwards almost every getter of the event. This makes it the fullest description
		// of an ad that the handler emits.
		if(viewProxy.hasListeners("AdMeta"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The client is mapped to its constant name. An unmatched value leaves client out.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			// The break id, play id and offset are put as raw values. Unlike the Seek handler, the
			// offset here is not converted to a string.
			map.put("adBreakId", event.getAdBreakId());
			map.put("adPlayId", event.getAdPlayId());
			map.put("offset", event.getOffset());
			
			map.put("id", event.getId());
			map.put("tag", event.getTag());
			
			// Position mapping is the same five-way chain. Here it comes after the identifiers,
			// which does not change the map.
			if(event.getAdPosition() == AdPosition.API)
			{
				map.put("adPosition", "API");
			}
			else if(event.getAdPosition() == AdPosition.MID)
			{
				map.put("adPosition", "MID");
			}
			else if(event.getAdPosition() == AdPosition.POST)
			{
				map.put("adPosition", "POST");
			}
			else if(event.getAdPosition() == AdPosition.PRE)
			{
				map.put("adPosition", "PRE");
			}
			else if(event.getAdPosition() == AdPosition.UNKNOWN)
			{
				map.put("adPosition", "UNKNOWN");
			}
			
			// Sequence and the wItem and wCount values are copied unchanged from the event.
			map.put("sequence", event.getSequence());
			map.put("wItem", event.getWItem());
			map.put("wCount", event.getWCount());
			
			map.put("adSystem", event.getAdSystem());
			map.put("skipOffset", event.getSkipOffset());
			map.put("adTitle", event.getAdTitle());
			map.put("description", event.getDescription());
			map.put("adId", event.getAdId());
			map.put("creativeId", event.getCreativeId());
			map.put("creativeAdId", event.getCreativeAdId());
			map.put("conditionalAdOptOut", event.getConditionalAdOptOut());
			map.put("vastVersion", event.getVastVersion());
			map.put("clickThroughUrl", event.getClickThroughUrl());
			map.put("linear", event.getLinear());
			map.put("mediaFileCompliance", event.getMediaFileCompliance());
			map.put("nonComplianceReasons", event.getNonComplianceReasons());
			// The media file gets the same null guard as in onAdImpression. Only its file string
			// is exported.
			MediaFile media = event.getMediaFile();
			
			if(media != null)
			{
				map.put("mediaFile", media.getFile());
			}
			
			// The viewable key is filled from ismViewable, while onAdViewableImpression uses
			// getViewable for the same key name.
			map.put("viewable", event.ismViewable());
			map.put("creativeType", event.getCreativeType());
			map.put("categories", event.getCategories());
			map.put("adMessage", event.getAdMessage());
			map.put("companions", event.getCompanions());
			map.put("skipMessage", event.getSkipMessage());
			map.put("skipText", event.getSkipText());
			map.put("type", event.getType());
			map.put("universalAdIdRegistry", event.getUniversalAdIdRegistry());
			map.put("universalAdIdValue", event.getUniversalAdIdValue());
			
			viewProxy.fireEvent("AdMeta", map);
		}
	}

	@Override
	public void onAdPause(AdPauseEvent event)
	{
		// AdPause reports both sides of the state transition, plus the creative type and tag.
		if(viewProxy.hasListeners("AdPause"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("creativeType", event.getCreativeType());
			
			// The new player state is mapped by constant name across IDLE, PAUSED, COMPLETE,
			// PLAYING and BUFFERING. Any other value leaves newState out.
			if(event.getNewState() == PlayerState.IDLE)
			{
				map.put("newState", "IDLE");
			}
			else if(event.getNewState() == PlayerState.PAUSED)
			{
				map.put("newState", "PAUSED");
			}
			else if(event.getNewState() == PlayerState.COMPLETE)
			{
				map.put("newState", "COMPLETE");
			}
			else if(event.getNewState() == PlayerState.PLAYING)
			{
				map.put("newState", "PLAYING");
			}
			else if(event.getNewState() == PlayerState.BUFFERING)
			{
				map.put("newState", "BUFFERING");
			}
			
			// The old state goes through an identical chain. For example, a pause from PLAYING
			// yields oldState "PLAYING".
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdPause", map);
		}
	}

	@Override
	public void onAdPlay(AdPlayEvent event)
	{
		// AdPlay builds the same payload shape as AdPause, under the AdPlay name.
		if(viewProxy.hasListeners("AdPlay"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("creativeType", event.getCreativeType());
			
			// The new state is mapped with the same five branches. An unmatched state omits the
			// key.
			if(event.getNewState() == PlayerState.IDLE)
			{
				map.put("newState", "IDLE");
			}
			else if(event.getNewState() == PlayerState.PAUSED)
			{
				map.put("newState", "PAUSED");
			}
			else if(event.getNewState() == PlayerState.COMPLETE)
			{
				map.put("newState", "COMPLETE");
			}
			else if(event.getNewState() == PlayerState.PLAYING)
			{
				map.put("newState", "PLAYING");
			}
			else if(event.getNewState() == PlayerState.BUFFERING)
			{
				map.put("newState", "BUFFERING");
			}
			
			// The old state is mapped independently of the new one, so either key can be present
			// without the other.
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdPlay", map);
		}
	}

	@Override
	public void onAdRequest(AdRequestEvent event)
	{
		// The request payload carries position, client, offset and tag.
		if(viewProxy.hasListeners("AdRequest"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			if(event.getAdPosition() == AdPosition.API)
			{
				map.put("adPosition", "API");
			}
			else if(event.getAdPosition() == AdPosition.MID)
			{
				map.put("adPosition", "MID");
			}
			else if(event.getAdPosition() == AdPosition.POST)
			{
				map.put("adPosition", "POST");
			}
			else if(event.getAdPosition() == AdPosition.PRE)
			{
				map.put("adPosition", "PRE");
			}
			else if(event.getAdPosition() == AdPosition.UNKNOWN)
			{
				map.put("adPosition", "UNKNOWN");
			}
			
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			// The offset is put as returned, not converted to text.
			map.put("offset", event.getOffset());
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdRequest", map);
		}
	}

	@Override
	public void onAdSchedule(AdScheduleEvent event)
	{
		// The schedule payload holds only the client name and the tag.
		if(viewProxy.hasListeners("AdSchedule"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdSchedule", map);
		}
	}

	@Override
	public void onAdSkipped(AdSkippedEvent event)
	{
		// The skip payload holds client, creative type and tag. It does not carry a position or
		// time.
		if(viewProxy.hasListeners("AdSkipped"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			map.put("creativeType", event.getCreativeType());
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdSkipped", map);
		}
	}

	@Override
	public void onAdStarted(AdStartedEvent event)
	{
		if(viewProxy.hasListeners("AdStarted"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("tag", event.getTag());
			map.put("creativeType", event.getCreativeType());
			
			viewProxy.fireEvent("AdStarted", map);
		}
	}

	@Override
	public void onAdTime(AdTimeEvent event)
	{
		// AdTime fires on each ad time update the player reports. Any listener on it runs at that
		// rate.
		if(viewProxy.hasListeners("AdTime"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			map.put("creativeType", event.getCreativeType());
			// Duration and position pass through String.valueOf, so JavaScript receives text
			// rather than numbers. For example, a position of 12.5 arrives as "12.5".
			map.put("duration", String.valueOf(event.getDuration()));
			map.put("position", String.valueOf(event.getPosition()));
			// Sequence is stored as returned, unlike the two timing fields just above.
			map.put("sequence", event.getSequence());
			map.put("tag", event.getTag());
			
			viewProxy.fireEvent("AdTime", map);
		}
	}

	@Override
	public void onAdViewableImpression(AdViewableImpressionEvent event)
	{
		// The ad position here comes from getPosition and is stored under the key position, not
		// adPosition as in the other ad handlers.
		if(viewProxy.hasListeners("AdViewableImpression"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The skip offset, id and tag are copied unchanged.
			map.put("skipOffset", event.getSkipOffset());
			
			map.put("id", event.getId());
			map.put("tag", event.getTag());
			
			// The client goes through the shared three-branch mapping.
			if(event.getClient() == AdSource.FW)
			{
				map.put("client", "FW");
			}
			else if(event.getClient() == AdSource.IMA)
			{
				map.put("client", "IMA");
			}
			else if(event.getClient() == AdSource.VAST)
			{
				map.put("client", "VAST");
			}
			
			// The same five constant names are produced as elsewhere. An unmatched value leaves
			// position absent.
			if(event.getPosition() == AdPosition.API)
			{
				map.put("position", "API");
			}
			else if(event.getPosition() == AdPosition.MID)
			{
				map.put("position", "MID");
			}
			else if(event.getPosition() == AdPosition.POST)
			{
				map.put("position", "POST");
			}
			else if(event.getPosition() == AdPosition.PRE)
			{
				map.put("position", "PRE");
			}
			else if(event.getPosition() == AdPosition.UNKNOWN)
			{
				map.put("position", "UNKNOWN");
			}
			
			// The offset, waterfall values and break and play ids are forwarded raw.
			map.put("offset", event.getOffset());
			
			map.put("wItem", event.getWItem());
			map.put("wCount", event.getWCount());
			
			map.put("adBreakId", event.getAdBreakId());
			map.put("adPlayId", event.getAdPlayId());
			
			// Viewable, creative type and type are copied unchanged. This is the last data before
			// firing.
			map.put("viewable", event.getViewable());
			map.put("creativeType", event.getCreativeType());
			
			map.put("type", event.getType());
			
			viewProxy.fireEvent("AdViewableImpression", map);
		}
	}

	@Override
	public void onBeforeComplete(BeforeCompleteEvent event)
	{
		// BeforeComplete carries no data. Listeners get an empty map and learn only that the event
		// occurred.
		if(viewProxy.hasListeners("BeforeComplete"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("BeforeComplete", map);
		}
	}

	@Override
	public void onBeforePlay(BeforePlayEvent event)
	{
		// BeforePlay likewise fires with an empty map.
		if(viewProxy.hasListeners("BeforePlay"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("BeforePlay", map);
		}
	}

	@Override
	public void onRelatedClose(RelatedCloseEvent event)
	{
		// Only the close method reported by the related plugin is forwarded.
		if(viewProxy.hasListeners("RelatedClose"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("method", event.getMethod());
			viewProxy.fireEvent("RelatedClose", map);
		}
	}

	@Override
	public void onRelatedOpen(RelatedOpenEvent event)
	{
		// RelatedOpen exports the open method, the feed url and every related item.
		if(viewProxy.hasListeners("RelatedOpen"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("method", event.getMethod());
			map.put("url", event.getUrl());
			
			// A new list collects one toJson result per playlist item, in the order the event
			// returns them. An empty item list yields an empty items entry.
			List<Object> items = new ArrayList<Object>();
			
			// The loop dereferences the result of getItems directly. A null list would throw here
			// before anything is fired.
			for(PlaylistItem item : event.getItems())
			{
				items.add(item.toJson());
			}
			
			// The collected list is stored under items only after the loop finishes, so listeners
			// never see a partial list.
			map.put("items", items);
			
			viewProxy.fireEvent("RelatedOpen", map);
		}
	}

	@Override
	public void onRelatedPlay(RelatedPlayEvent event)
	{
		if(viewProxy.hasListeners("RelatedPlay"))
		{
			// The outer map holds the chosen item, the auto flag and the position.
			HashMap<String, Object> result = new HashMap<String, Object>();
			
			// The chosen item is flattened into its own map of five fields instead of being
			// converted with toJson as in onRelatedOpen.
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Each getter below is called on this value without a null check. The event must
			// supply an item, or the method throws before firing.
			PlaylistItem playlistItem = event.getItem();
			
			item.put("title", playlistItem.getTitle());
			item.put("description", playlistItem.getDescription());
			item.put("file", playlistItem.getFile());
			item.put("image", playlistItem.getImage());
			item.put("mediaId", playlistItem.getMediaId());
			
			result.put("item", item);
			
			// The auto flag is stored as returned.
			result.put("auto", event.getAuto());
			// The position is converted to text with String.valueOf, matching the other position
			// fields sent as strings.
			result.put("position", String.valueOf(event.getPosition()));
			
			viewProxy.fireEvent("RelatedPlay", result);
		}
	}

	@Override
	public void onSharingClick(SharingClickEvent event)
	{
		// Sharing clicks forward only the chosen method.
		if(viewProxy.hasListeners("SharingClick"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("method", event.getMethod());
			viewProxy.fireEvent("SharingClick", map);
		}
	}

	@Override
	public void onSharingClose(SharingCloseEvent event)
	{
		// SharingClose and SharingOpen both fire empty maps.
		if(viewProxy.hasListeners("SharingClose"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("SharingClose", map);
		}
	}

	@Override
	public void onSharingOpen(SharingOpenEvent event)
	{
		if(viewProxy.hasListeners("SharingOpen"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("SharingOpen", map);
		}
	}

	@Override
	public void onAudioTrackChanged(AudioTrackChangedEvent event)
	{
		// Only the current audio track value is forwarded. The track list is not included.
		if(viewProxy.hasListeners("AudioTrackChanged"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("currentTrack", event.getCurrentTrack());
			viewProxy.fireEvent("AudioTrackChanged", map);
		}
	}

	@Override
	public void onAudioTracks(AudioTracksEvent event)
	{
		// AudioTracks fires with an empty map, so listeners are told only that the track list
		// changed.
		if(viewProxy.hasListeners("AudioTracks"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			viewProxy.fireEvent("AudioTracks", map);
		}
	}

	@Override
	public void onBufferChange(BufferChangeEvent event)
	{
		// BufferChange mixes types: the percentage is put as returned, while position and duration
		// are converted to strings.
		if(viewProxy.hasListeners("BufferChange"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("bufferPercent", event.getBufferPercent());
			map.put("position", String.valueOf(event.getPosition()));
			map.put("duration", String.valueOf(event.getDuration()));
			viewProxy.fireEvent("BufferChange", map);
		}
	}

	@Override
	public void onBuffer(BufferEvent event)
	{
		if(viewProxy.hasListeners("Buffer"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Buffer, Idle, Pause and Play each report only the state the player left, through the
			// same five-way chain. An unmatched old state leaves the map empty.
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			viewProxy.fireEvent("Buffer", map);
		}
	}

	@Override
	public void onCaptionsChanged(CaptionsChangedEvent event)
	{
		// Only the current caption track value is forwarded.
		if(viewProxy.hasListeners("CaptionsChanged"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("currentTrack", event.getCurrentTrack());
			viewProxy.fireEvent("CaptionsChanged", map);
		}
	}

	@Override
	public void onCaptionsList(CaptionsListEvent event)
	{
		// CaptionsList fires without the caption list itself.
		if(viewProxy.hasListeners("CaptionsList"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("CaptionsList", map);
		}
	}

	@Override
	public void onComplete(CompleteEvent event)
	{
		// Complete carries no data.
		if(viewProxy.hasListeners("Complete"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("Complete", map);
		}
	}

	@Override
	public void onControlBarVisibilityChanged(ControlBarVisibilityEvent event)
	{
		if(viewProxy.hasListeners("ControlBarVisibilityChanged"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The visibility flag is forwarded under visible.
			map.put("visible", event.isVisible());
			viewProxy.fireEvent("ControlBarVisibilityChanged", map);
		}
	}

	@Override
	public void onControls(ControlsEvent event)
	{
		if(viewProxy.hasListeners("Controls"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The controls value is stored as returned by the event.
			map.put("controls", event.getControls());
			viewProxy.fireEvent("Controls", map);
		}
	}

	@Override
	public void onDisplayClick(DisplayClickEvent event)
	{
		if(viewProxy.hasListeners("DisplayClick"))
		{
			// DisplayClick fires an empty map.
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("DisplayClick", map);
		}
	}

	@Override
	public void onError(ErrorEvent event)
	{
		if(viewProxy.hasListeners("Error"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("message", event.getMessage());
			// The exception object itself is placed in the map alongside the message. What
			// JavaScript receives for it depends on how the proxy converts non-primitive values.
			map.put("exception", event.getException());
			viewProxy.fireEvent("Error", map);
		}
	}

	@Override
	public void onFullscreen(FullscreenEvent event)
	{
		if(viewProxy.hasListeners("Fullscreen"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The fullscreen flag is forwarded as returned.
			map.put("fullscreen", event.getFullscreen());
			viewProxy.fireEvent("Fullscreen", map);
		}
	}

	@Override
	public void onIdle(IdleEvent event)
	{
		if(viewProxy.hasListeners("Idle"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// The old state is mapped the same way as in onBuffer. For example, going idle after
			// COMPLETE yields oldState "COMPLETE".
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			viewProxy.fireEvent("Idle", map);
		}
	}

	@Override
	public void onLevelsChanged(LevelsChangedEvent event)
	{
		if(viewProxy.hasListeners("LevelsChanged"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Only the current quality value is forwarded on a level change.
			map.put("currentQuality", event.getCurrentQuality());
			viewProxy.fireEvent("LevelsChanged", map);
		}
	}

	@Override
	public void onLevels(LevelsEvent event)
	{
		if(viewProxy.hasListeners("Levels"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Levels fires an empty map. The available levels are not included.
			viewProxy.fireEvent("Levels", map);
		}
	}

	@Override
	public void onMeta(MetaEvent event)
	{
		if(viewProxy.hasListeners("Meta"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Meta fires an empty map. None of the event's metadata is copied.
			viewProxy.fireEvent("Meta", map);
		}
	}

	@Override
	public void onMute(MuteEvent event)
	{
		if(viewProxy.hasListeners("Mute"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The mute flag is forwarded under mute.
			map.put("mute", event.getMute());
			viewProxy.fireEvent("Mute", map);
		}
	}

	@Override
	public void onPause(PauseEvent event)
	{
		if(viewProxy.hasListeners("Pause"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// A pause reports only oldState. The new state is not read.
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			viewProxy.fireEvent("Pause", map);
		}
	}

	@Override
	public void onPlaybackRateChanged(float playbackRate)
	{
		// This callback receives the rate as a float rather than an event object. The map stays
		// empty, so listeners learn only that the rate changed, not its value.
		if(viewProxy.hasListeners("PlaybackRateChanged"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("PlaybackRateChanged", map);
		}
	}

	@Override
	public void onPlaylistComplete(PlaylistCompleteEvent event)
	{
		if(viewProxy.hasListeners("PlaylistComplete"))
		{
			// PlaylistComplete carries no data.
			HashMap<String, Object> map = new HashMap<String, Object>();
			viewProxy.fireEvent("PlaylistComplete", map);
		}
	}

	@Override
	public void onPlay(PlayEvent event)
	{
		if(viewProxy.hasListeners("Play"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Play reports the state it started from. Resuming from a pause yields oldState
			// "PAUSED".
			if(event.getOldState() == PlayerState.IDLE)
			{
				map.put("oldState", "IDLE");
			}
			else if(event.getOldState() == PlayerState.PAUSED)
			{
				map.put("oldState", "PAUSED");
			}
			else if(event.getOldState() == PlayerState.COMPLETE)
			{
				map.put("oldState", "COMPLETE");
			}
			else if(event.getOldState() == PlayerState.PLAYING)
			{
				map.put("oldState", "PLAYING");
			}
			else if(event.getOldState() == PlayerState.BUFFERING)
			{
				map.put("oldState", "BUFFERING");
			}
			
			viewProxy.fireEvent("Play", map);
		}
	}

	@Override
	public void onPlaylistItem(PlaylistItemEvent event)
	{
		if(viewProxy.hasListeners("PlaylistItem"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The playlist index is put as returned, not converted to text.
			map.put("index", event.getIndex());
			viewProxy.fireEvent("PlaylistItem", map);
		}
	}

	@Override
	public void onPlaylist(PlaylistEvent event)
	{
		if(viewProxy.hasListeners("Playlist"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Playlist fires an empty map. The playlist itself is not included.
			viewProxy.fireEvent("Playlist", map);
		}
	}

	@Override
	public void onReady(ReadyEvent event)
	{
		if(viewProxy.hasListeners("Ready"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The setup time is sent as text through String.valueOf.
			map.put("setupTime", String.valueOf(event.getSetupTime()));
			viewProxy.fireEvent("Ready", map);
		}
	}

	@Override
	public void onSeeked(SeekedEvent event)
	{
		if(viewProxy.hasListeners("Seeked"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The position reached after seeking is sent as a string.
			map.put("position", String.valueOf(event.getPosition()));
			viewProxy.fireEvent("Seeked", map);
		}
	}

	@Override
	public void onSeek(SeekEvent event)
	{
		if(viewProxy.hasListeners("Seek"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Both the seek position and the offset are converted to strings, unlike the raw
			// offsets in the ad handlers.
			map.put("position", String.valueOf(event.getPosition()));
			map.put("offset", String.valueOf(event.getOffset()));
			
			viewProxy.fireEvent("Seek", map);
		}
	}

	@Override
	public void onSetupError(SetupErrorEvent event)
	{
		if(viewProxy.hasListeners("SetupError"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Setup errors forward only the message.
			map.put("message", event.getMessage());
			viewProxy.fireEvent("SetupError", map);
		}
	}

	@Override
	public void onTime(TimeEvent event)
	{
		if(viewProxy.hasListeners("Time"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Time fires on each playback time update. Position and duration are both sent as
			// text, the same way as onAdTime's timing fields.
			map.put("position", String.valueOf(event.getPosition()));
			map.put("duration", String.valueOf(event.getDuration()));
			viewProxy.fireEvent("Time", map);
		}
	}

	@Override
	public void onViewable(ViewableEvent event)
	{
		if(viewProxy.hasListeners("Viewable"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The viewability value is forwarded as returned.
			map.put("viewability", event.getViewability());
			viewProxy.fireEvent("Viewable", map);
		}
	}

	@Override
	public void onVisualQuality(VisualQualityEvent event)
	{
		if(viewProxy.hasListeners("VisualQuality"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// VisualQuality fires an empty map. No quality details are copied.
			viewProxy.fireEvent("VisualQuality", map);
		}
	}

	@Override
	public void onWarning(WarningEvent event)
	{
		if(viewProxy.hasListeners("Warning"))
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Warnings forward only their message, mirroring onSetupError.
			map.put("message", event.getMessage());
			viewProxy.fireEvent("Warning", map);
		}
	}
}
