/*
 * Drives IMA ad playback for one player. It picks an AdStrategy, which decides when requestAds
 * runs, and each request gets a fresh ImaAdPlayer, AdEventReporter, AdsLoader and AdsRequest. IMA
 * events go both to the reporter and to the content player. The AdsManager is initialised only
 * after both pauseAds has run and onAdsManagerLoaded has delivered the manager, in either order,
 * which initPending and managerLoaded track. Content position is saved when IMA asks to pause
 * content and is resumed, reloaded or completed when control comes back, and destroy tears all of
 * this down.
 */
package com.longtailvideo.jwplayer.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.ProviderEvent;
import com.longtailvideo.jwplayer.core.playback.Playback;
import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;
import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;
import com.longtailvideo.jwplayer.utils.AdsRequestUtils;
import com.longtailvideo.jwplayer.utils.ParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdsController implements AdsLoader.AdsLoadedListener {

    private static final String TAG = "AdsController";

    public AdStrategy strategy;
    public final AdsControllerListener callbacks;
    /**
     * Set by pauseAds, and by the error path, to mark that ads have begun; resetAdState clears it
     * on each new request. The event listener drops every IMA event while it is false.
     */
    boolean paused;
    /**
     * IMA SDK public classes
     */
    public AdsLoader adsLoader;
    final AdBridge adBridge;

    /**
     * When false, a content pause request skips saving the position and always allows resume.
     */
    boolean savePosition = true;
    private ImaAdPlayer videoPlayer;
    private AdsRequest adsRequest;
    private AdsManager adsManager;
    private AdPosition adPosition;
    private String offset;
    /**
     * Decided at each content pause request; resumeContent only resumes or reloads content while
     * it is true.
     */
    private boolean resumeAllowed = true;
    private AdEventReporter reporter;
    /**
     * IMA Flag for init-pending
     */
    private boolean initPending;
    /**
     * IMA Flag for manager loaded
     */
    private boolean managerLoaded;
    private final AdContainerHierarchyListener hierarchyListener;
    /**
     * Content restore state
     */
    private long savedPosition;
    /**
     * These fields and savedPosition are captured by saveResumeState and used when resumeContent
     * has to reload the item.
     */
    private Map<String, String> customParams;
    private String contentUrl;

    private final ViewGroup adContainer;
    private final PlaybackState playbackState;
    private final Playback playback;
    private final Context context;
    private final ContentProgressAdapter contentProgressProvider;
    private final ImaSdkFactory imaFactory;
    private final ImaSdkSettings imaSettings;
    private final PlayerManager playerController;
    private final TimingTracker timing;
    private List<View> overlayViews;

    /**
     * Events to listen for
     */
    private final AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        @Override
        public final void onAdEvent(AdEvent adEvent) {
            AdEvent.AdEventType eventType = adEvent.getType();

            // IMA events are ignored until the ads have been started
            if (paused) {
                // Reporting runs first, for every event type, before the control switch below
                // reacts to the same event.
                AdEventReporter eventReporter = reporter;
                switch (eventType) {
                    case LOADED: {
                        Map<String, String> additionalParams = new HashMap<>();
                        // adposition and offset come from the latest requestAdsWithParams call.
                        additionalParams.put("adposition", adPosition.toString().toLowerCase(Locale.US));
                        additionalParams.put("offset", offset.toLowerCase(Locale.US));
                        eventReporter.eventSink.onAdLoaded(eventReporter.buildAdData(null, additionalParams));
                        break;
                    }
                    case COMPLETED:
                        // Clearing currentAd before reporting means a later
                        // CONTENT_RESUME_REQUESTED does not report this ad as completed again.
                        eventReporter.currentAd = null;
                        eventReporter.onAdCompleted(adEvent.getAd());
                        eventReporter.podTracker.countAd(adEvent.getAd());
                        break;
                    case CLICKED:
                        eventReporter.eventSink.onAdClick(eventReporter.buildAdData(adEvent.getAd(), null));
                        break;
                    case SKIPPED:
                        eventReporter.currentAd = null;
                        eventReporter.eventSink.onAdSkipped(eventReporter.buildAdData(adEvent.getAd(), null));
                        // Skipped ads count toward the pod just like completed ones.
                        eventReporter.podTracker.countAd(adEvent.getAd());
                        break;
                    case STARTED: {
                        AdEventReporter.PodTracker podTracker = eventReporter.podTracker;
                        Ad ad = adEvent.getAd();
                        // First ad of a pod
                        if (podTracker.totalAds == 0 && podTracker.countedAds == 0) {
                            AdPodInfo podInfo = ad.getAdPodInfo();
                            if (podInfo != null) {
                                // Without pod info totalAds stays 0, and countAd then never sends
                                // the break-end event for this pod.
                                podTracker.totalAds = podInfo.getTotalAds();
                            }
                            eventReporter.eventSink.onAdBreakStart(eventReporter.buildAdData(ad, null));
                        }
                        eventReporter.currentAd = adEvent.getAd();
                        eventReporter.lastAd = adEvent.getAd();
                        eventReporter.eventSink.onAdImpression(eventReporter.buildAdData(eventReporter.lastAd, null));
                        // The start is also reported as a play state change.
                        eventReporter.onAdResumed(adEvent.getAd());
                        break;
                    }
                    case PAUSED:
                        eventReporter.eventSink.onAdPause(eventReporter.buildAdData(adEvent.getAd(), AdEventReporter.stateChange("PLAYING", "PAUSED")));
                        break;
                    case RESUMED:
                        eventReporter.onAdResumed(adEvent.getAd());
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        // An ad still marked current when content resumes is reported as
                        // completed, because no COMPLETED or SKIPPED event cleared it.
                        if (eventReporter.currentAd != null) {
                            eventReporter.onAdCompleted(eventReporter.currentAd);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                return;
            }
            switch (eventType) {
                case LOADED:
                    // Reached only after init has run, which pauseAds or onAdsManagerLoaded
                    // triggers.
                    adsManager.start();
                    break;

                case RESUMED:
                    // The ad player continues only after the reporter has sent the play event
                    // above.
                    videoPlayer.resumeAd();
                    break;

                case CONTENT_PAUSE_REQUESTED:
                    // Save the content position so it can be resumed after the ads
                    if (savePosition) {
                        saveResumeState();
                        long duration = playback.getDuration();
                        // Resume is allowed for a negative duration, or when the saved position is
                        // more than a second before the end. For example, with duration 60000 a
                        // position of 59500 fails that test (59500 < 59000 is false), so resume
                        // then depends on startFromBeginning or on the strategy allowing content.
                        resumeAllowed = duration < 0 || savedPosition < duration - 1000 || playback.startFromBeginning || strategy.canPlayContent();
                    } else {
                        resumeAllowed = true;
                    }
                    playerController.setAdMode(true);

                    // Controls are disabled only while the playback state is active;
                    // restorePlayerState re-enables them under the same check.
                    if (playbackState.isActive()) {
                        adBridge.setControlsEnabled(false);
                    }
                    break;

                case CONTENT_RESUME_REQUESTED: {
                    // While a scheduled post-roll exists, content is not resumed and controls are
                    // not restored here.
                    boolean postRoll = hasPostRoll();
                    if (strategy.canPlayContent() && !postRoll) {
                        resumeContent();
                    }
                    if (!postRoll) {
                        restorePlayerState();
                    }
                    break;
                }

                case ALL_ADS_COMPLETED:
                    // The manager is destroyed and cleared first, so later pauseAd and resumeAd
                    // calls do nothing.
                    if (adsManager != null) {
                        adsManager.destroy();
                        adsManager = null;
                    }
                    strategy.onAllAdsCompleted();
                    // Playback completes only when the strategy has nothing pending and wants
                    // completion; otherwise content resumes.
                    if (!strategy.hasPendingAds() && strategy.shouldComplete()) {
                        completePlayback();
                    } else {
                        resumeContent();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public final void onAdError(AdErrorEvent adErrorEvent) {
            AdEventReporter eventReporter = reporter;
            int adCode;
            // Request failures map to 301, an unrecognised response to 101, and internal or
            // argument problems to 900; any other error keeps IMA's own numeric code.
            switch (adErrorEvent.getError().getErrorCode()) {
                case ADS_REQUEST_NETWORK_ERROR:
                case FAILED_TO_REQUEST_ADS:
                    adCode = 301;
                    break;
                case UNKNOWN_AD_RESPONSE:
                    adCode = 101;
                    break;
                case INTERNAL_ERROR:
                case UNKNOWN_ERROR:
                case INVALID_ARGUMENTS:
                case PLAYLIST_NO_CONTENT_TRACKING:
                    adCode = 900;
                    break;
                default:
                    adCode = adErrorEvent.getError().getErrorCodeNumber();
                    break;
            }
            String adCodeString = String.valueOf(adCode);
            String message = "Ad Error: " + adErrorEvent.getError().getMessage();
            Map<String, String> additionalParams = new HashMap<>();
            additionalParams.put("id", "-1");
            additionalParams.put("message", message);
            additionalParams.put("code", adCodeString);
            eventReporter.eventSink.onAdError(eventReporter.buildAdData(null, additionalParams));
            // The failed ad counts toward the pod, with no ad attached, so a pod with a known
            // total can still reach its break-end event.
            eventReporter.podTracker.countAd(null);

            strategy.onAdError();
            Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());

            restorePlayerState();

            ContentPlayer contentPlayer = playerController.getContentPlayer();
            PlayerState state = adBridge.getStateTracker().getState();
            // What follows depends on the player state at the time of the error. A completed item
            // is left alone, buffering or playing content is resumed or reported as failed, and
            // otherwise the same content is retried.
            if (state == PlayerState.COMPLETE) {
                // Already completed, do nothing
            } else if (state == PlayerState.BUFFERING || state == PlayerState.PLAYING) {
                if (playback.url != null) {
                    // Save current scheduled content
                    saveResumeState();
                    // Play what we have if we can
                    if (strategy.canPlayContent()) {
                        resumeContent();
                    }
                } else {
                    // Nothing is scheduled, so the content can't be resumed
                    adBridge.onAdsFailed();
                }
            } else if (contentPlayer != null && isSameContent()) {
                // Attempt to play on player error in case we can
                if (contentPlayer.getPosition() > 0) {
                    contentPlayer.setPlaying(true);
                } else {
                    // At position 0 the paused flag is set instead, which lets later IMA events
                    // through to the event listener.
                    paused = true;
                }
            }
        }
    };

    /**
     * Only stores its collaborators and attaches the hierarchy listener when one is given; no IMA
     * objects exist until the first request.
     */
    public AdsController(
            Context context,
            ImaSdkFactory imaSdkFactory,
            ImaSdkSettings imaSdkSettings,
            ContentProgressAdapter contentProgressAdapter,
            ViewGroup adContainer,
            AdContainerHierarchyListener onHierarchyChangeListener,
            Playback playback,
            PlayerManager playerController,
            PlaybackState playbackState,
            AdBridge adBridge,
            TimingTracker timing,
            AdsControllerListener callbacks,
            List<View> overlayViews
    ) {
        this.context = context;
        this.imaSettings = imaSdkSettings;
        this.imaFactory = imaSdkFactory;
        this.adContainer = adContainer;
        this.contentProgressProvider = contentProgressAdapter;
        this.hierarchyListener = onHierarchyChangeListener;
        this.playback = playback;
        this.playerController = playerController;
        this.playbackState = playbackState;
        this.adBridge = adBridge;
        this.timing = timing;
        this.callbacks = callbacks;
        this.overlayViews = overlayViews;

        if (hierarchyListener != null) {
            this.adContainer.setOnHierarchyChangeListener(hierarchyListener);
        }
    }

    public final void loadAdvertising(AdvertisingBase advertising, List<PlaylistItem> allPlaylist, Handler uiHandler) {
        // VMAP advertising gets a VmapAdStrategy. Any other type, null included, gets a
        // ScheduledAdStrategy with the progress adapter and UI handler.
        if (advertising instanceof VMAPAdvertising) {
            strategy = new VmapAdStrategy(this, timing);
        } else {
            strategy = new ScheduledAdStrategy(this, contentProgressProvider, playback, timing, uiHandler);
        }
        strategy.load(advertising, allPlaylist);
    }

    public final void loadAdTags(String... adTags) {
        // Replaces the strategy without calling load, and no playlist is passed.
        strategy = new AdTagStrategy(this, adTags);
    }

    public final void pauseAds() {
        // Acts once per request, since only resetAdState clears paused. If the manager has not
        // arrived yet, init is deferred to onAdsManagerLoaded.
        if (!paused) {
            paused = true;
            playback.pause();
            adBridge.onAdsStarted();
            if (managerLoaded) {
                adsManager.init();
            } else {
                initPending = true;
            }
        }
    }

    public final boolean isAdActive() {
        // Based on the ad player's own flag, so it is false before the first request and after
        // destroy.
        return videoPlayer != null && videoPlayer.adPlaying;
    }

    public final void pauseAd() {
        // Ignored unless a manager exists and an ad is playing; resumeAd follows the same rule.
        if (adsManager != null && isAdActive()) {
            adsManager.pause();
        }
    }

    public final void resumeAd() {
        if (adsManager != null && isAdActive()) {
            adsManager.resume();
        }
    }

    public final void setCuePoints(List<Float> cuepoints) {
        adBridge.setCuePoints(cuepoints);
    }

    public final void destroy() {
        // Controls are restored, and the bridge is told ads are finished, before the IMA objects
        // are released.
        restorePlayerState();

        adBridge.setAdsFinished(true);

        if (adsLoader != null) {
            adsLoader.contentComplete();
            // Listeners come off before the objects are released, so this controller stops
            // receiving their callbacks.
            adsLoader.removeAdErrorListener(adErrorListener);
            adsLoader.removeAdsLoadedListener(this);
        }

        if (adsManager != null) {
            adsManager.removeAdEventListener(adEventListener);
            adsManager.removeAdErrorListener(adErrorListener);
            adsManager.destroy();
            adsManager = null;
        }

        if (hierarchyListener != null) {
            hierarchyListener.reset();
        }

        if (strategy != null) {
            strategy.release();
            strategy = null;
        }

        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }

        if (reporter != null) {
            // The reporter's time task is stopped before the reference is dropped.
            reporter.progressTimer.stop();
            reporter = null;
        }

        if (adsRequest != null) {
            adsRequest.setContentProgressProvider(null);
            adsRequest = null;
        }

        if (contentProgressProvider != null) {
            // Clearing the adapter's ad player lets it report content progress again whenever a
            // content player exists.
            contentProgressProvider.adPlayer = null;
        }
    }

    protected final void requestAds(final String adTagUrl, final AdPosition adPosition, final String offset) {
        requestAdsWithParams(adTagUrl, adPosition, offset, null);
    }

    protected final void requestAdsWithParams(final String adTagUrl, final AdPosition adPosition, final String offset, @Nullable final Map<String, String> customConfigParams) {
        // Clears the flags and releases the previous manager and ad player before new ones are
        // made.
        resetAdState();

        boolean muted = playback.getConfig().getMute();

        // The new ad player starts with the content's mute setting.
        videoPlayer = new ImaAdPlayer(playerController, adBridge, muted);
        // The reporter's constructor also registers the reporter on this ad player.
        reporter = new AdEventReporter(adTagUrl, adBridge, videoPlayer);
        this.adPosition = adPosition;
        this.offset = offset;

        AdDisplayContainer adDisplayContainer = imaFactory.createAdDisplayContainer();
        if (overlayViews != null) {
            for (View overlayView : overlayViews) {
                adDisplayContainer.registerVideoControlsOverlay(overlayView);
            }
        }
        adDisplayContainer.setPlayer(videoPlayer);
        adDisplayContainer.setAdContainer(adContainer);

        // Set up the IMA Ads Request
        adsRequest = imaFactory.createAdsRequest();
        adsRequest.setAdTagUrl(adTagUrl);
        // The progress adapter uses this ad player to withhold content time while an ad plays.
        contentProgressProvider.adPlayer = videoPlayer;
        adsRequest.setContentProgressProvider(contentProgressProvider);
        AdsRequestUtils.applyCustomParams(adsRequest, customConfigParams);

        // Release any previously created AdsLoader
        releaseAdsLoader();

        // Create & trigger the AdsLoader, event listeners, and Ads Request
        adsLoader = imaFactory.createAdsLoader(context, imaSettings, adDisplayContainer);
        adsLoader.addAdErrorListener(adErrorListener);
        adsLoader.addAdsLoadedListener(this);
        // The result arrives later in onAdsManagerLoaded or in adErrorListener.
        adsLoader.requestAds(adsRequest);
    }

    /**
     * Detach the listeners from the AdsLoader if it exists and set it to null
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(adErrorListener);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // The manager gets the same error listener as the loader, plus the event listener.
        adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdErrorListener(adErrorListener);
        adsManager.addAdEventListener(adEventListener);

        // IMA's cue points go to the strategy before init.
        strategy.setCuePoints(adsManager.getAdCuePoints());

        // If pauseAds already ran, init happens now; otherwise managerLoaded tells pauseAds to
        // call init itself. resetAdState clears both flags together.
        if (initPending) {
            adsManager.init();
        } else {
            managerLoaded = true;
        }
    }

    private boolean isSameContent() {
        // Ensure content item does not differ
        return TextUtils.equals(playerController.getCurrentUrl(), playback.url);
    }

    /**
     * Clears the state of the previous ad request
     */
    private void resetAdState() {
        if (hierarchyListener != null) {
            hierarchyListener.reset();
        }

        paused = false;
        initPending = false;
        managerLoaded = false;
        // With a scheduled post-roll the saved position is kept across this new request.
        if (!hasPostRoll()) {
            savedPosition = 0;
        }

        if (adsLoader != null) {
            // Tells the previous loader its content is complete before the old manager and ad
            // player are released.
            adsLoader.contentComplete();
        }

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    private void saveResumeState() {
        // Captures what resumeContent needs to reload the item if the player has moved on.
        contentUrl = playback.url;
        savedPosition = playback.getPosition();
        customParams = playback.customParams;
    }

    private void resumeContent() {
        // A pending post-roll is completed on the bridge before content resumes.
        if (strategy.isPostrollPending()) {
            adBridge.completePostroll();
        }
        adBridge.setAdsFinished(true);
        adBridge.resumeContent();
        // contentUrl is refreshed from playback, so the reload below uses the current URL rather
        // than the one saved earlier.
        contentUrl = playback.url;
        if (contentUrl != null && resumeAllowed) {
            ContentPlayer contentPlayer = playerController.getContentPlayer();
            // If the same item is still in the content player it simply resumes; otherwise it is
            // reloaded.
            if (contentPlayer != null && isSameContent()) {
                contentPlayer.setPlaying(true);
                notifyContentResumed();
            } else {
                // Reload the content at the saved position
                float startPosition = savedPosition / 1000f;
                boolean playAfter = playback.autoPlay;
                // startFromBeginning is ignored while a post-roll is pending.
                boolean startFromBeginning = playback.startFromBeginning && !strategy.isPostrollPending();
                String providerId = playback.getProviderId();
                String contentType = MediaUrlType.inferContentType(playback.fileUrl);
                String adParams = ParamsUtils.serialize(customParams);
                String contentId = playback.contentId;
                playback.load(providerId, contentUrl, contentType, contentId, adParams, startFromBeginning, startPosition, playAfter, 1f);
                playback.play();
                notifyContentResumed();
            }
        }
    }

    private void restorePlayerState() {
        // Controls are only re-enabled while the playback state is active.
        if (playbackState.isActive()) {
            adBridge.setControlsEnabled(true);
        }
    }

    private void notifyContentResumed() {
        if (callbacks != null) {
            callbacks.onContentResumed();
        }
    }

    public final void completePlayback() {
        adBridge.dispatchProviderEvent(playback.getProviderId(), ProviderEvent.COMPLETE);
    }

    private boolean hasPostRoll() {
        // Only a ScheduledAdStrategy can report a post-roll; any other strategy gives false.
        return strategy instanceof ScheduledAdStrategy && ((ScheduledAdStrategy) strategy).hasPostroll();
    }

}
