// Stand-in for the JW Player SDK's AdvertisingEvents (a player, not served):
// the listeners of its ad events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface AdvertisingEvents {
    interface OnAdBreakEndListener { void onAdBreakEnd(AdBreakEndEvent event); }
    interface OnAdBreakStartListener { void onAdBreakStart(AdBreakStartEvent event); }
    interface OnAdClickListener { void onAdClick(AdClickEvent event); }
    interface OnAdCompanionsListener { void onAdCompanions(AdCompanionsEvent event); }
    interface OnAdCompleteListener { void onAdComplete(AdCompleteEvent event); }
    interface OnAdErrorListener { void onAdError(AdErrorEvent event); }
    interface OnAdImpressionListener { void onAdImpression(AdImpressionEvent event); }
    interface OnAdMetaListener { void onAdMeta(AdMetaEvent event); }
    interface OnAdPauseListener { void onAdPause(AdPauseEvent event); }
    interface OnAdPlayListener { void onAdPlay(AdPlayEvent event); }
    interface OnAdRequestListener { void onAdRequest(AdRequestEvent event); }
    interface OnAdScheduleListener { void onAdSchedule(AdScheduleEvent event); }
    interface OnAdSkippedListener { void onAdSkipped(AdSkippedEvent event); }
    interface OnAdStartedListener { void onAdStarted(AdStartedEvent event); }
    interface OnAdTimeListener { void onAdTime(AdTimeEvent event); }
    interface OnAdViewableImpressionListener { void onAdViewableImpression(AdViewableImpressionEvent event); }
    interface OnBeforeCompleteListener { void onBeforeComplete(BeforeCompleteEvent event); }
    interface OnBeforePlayListener { void onBeforePlay(BeforePlayEvent event); }
}
