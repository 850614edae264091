// Stand-in for the Google IMA SDK's ImaSdkFactory (an ad service, not served).
package com.google.ads.interactivemedia.v3.api;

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
}
