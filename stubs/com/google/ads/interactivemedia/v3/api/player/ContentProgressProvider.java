// Stand-in for the Google IMA SDK's ContentProgressProvider (an ad service, not served).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
