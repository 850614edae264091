// Stand-in for the JW Player SDK's AdBridge (a player, not served): the player side of the IMA
// ads. The player turns each call into its ad events and acts on the rest; each ad data argument
// is the JSON that AdEventReporter builds.
package com.longtailvideo.jwplayer.core;

import android.os.Handler;

import java.util.List;

public interface AdBridge {
    /** Where the ad-time ticks run. */
    Handler getHandler();

    /** The player's state. */
    PlaybackState getStateTracker();

    /** Shows or hides the player's controls around a break. */
    void setControlsEnabled(boolean enabled);

    /** The player marks its timeline with these cue points (seconds; -1 is a post-roll). */
    void setCuePoints(List<Float> cuePoints);

    /** An ad break is requested and the content gives way to it. */
    void onAdsStarted();

    /** The ads failed with no content to go back to. */
    void onAdsFailed();

    /** The player leaves, or stays out of, its ads state. */
    void setAdsFinished(boolean finished);

    /** The post-roll is over: the player completes instead of playing the content again. */
    void completePostroll();

    /** The content plays again after the ads. */
    void resumeContent();

    /** The content's provider reports an event, such as its end. */
    void dispatchProviderEvent(String providerId, ProviderEvent event);

    void onAdLoaded(String adData);

    void onAdBreakStart(String adData);

    void onAdImpression(String adData);

    void onAdPlay(String adData);

    void onAdPause(String adData);

    void onAdTime(String adData);

    void onAdClick(String adData);

    void onAdSkipped(String adData);

    void onAdComplete(String adData);

    void onAdBreakEnd(String adData);

    void onAdError(String adData);

    /** The content's position and duration (seconds, as text) while ads are in charge. */
    void onProgress(String adData);
}
