// Stand-in for the Google IMA SDK's AdsLoader (an ad service, not served): answers a request on
// the main looper with a manager for one linear ad, or with an error for a tag that is not a URL.
package com.google.ads.interactivemedia.v3.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    /** Each ad the stand-in serves lasts this long. */
    private static final double AD_SECONDS = 5;

    protected final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final AdDisplayContainer container;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    protected AdsLoader(AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    /** The stand-in's ads have no post-roll left to play when the content ends. */
    public void contentComplete() {
    }

    public void requestAds(AdsRequest request) {
        final String tag = request.getAdTagUrl();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(tag);
                if (TextUtils.isEmpty(uri.getHost())) {
                    AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "Cannot request ads from \"" + tag + "\""));
                    for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                        listener.onAdError(event);
                    }
                    return;
                }
                // One ad in a pod of one; the tag's last path segment names it
                Ad ad = new Ad(uri.getLastPathSegment(), new AdPodInfo(1, 1, 0, AD_SECONDS));
                AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager(container, ad, new AdMediaInfo(tag)));
                for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
                    listener.onAdsManagerLoaded(event);
                }
            }
        });
    }
}
