package com.longtailvideo.jwplayer.ads;

/**
 * Told by the AdsController when the content plays again after the ads.
 */
public interface AdsControllerListener {

    void onContentResumed();
}
