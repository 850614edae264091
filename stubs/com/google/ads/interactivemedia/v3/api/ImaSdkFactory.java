// Stand-in for the Google IMA SDK's ImaSdkFactory (an ad service, not served).
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

/**
 * A singleton factory; unlike IMA, the loader it creates ignores the context and settings passed
 * in.
 */
public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader(container);
    }
}
