// Stand-in for the Google IMA SDK's VideoAdPlayer (an ad service, not served): the app's player
// that IMA has play its ads, telling IMA through the callbacks what the ad does.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo info, AdPodInfo podInfo);

    /** Starts the loaded ad, or resumes it when paused. */
    void playAd(AdMediaInfo info);

    void pauseAd(AdMediaInfo info);

    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo info);

        void onPause(AdMediaInfo info);

        void onResume(AdMediaInfo info);

        void onEnded(AdMediaInfo info);
    }
}
