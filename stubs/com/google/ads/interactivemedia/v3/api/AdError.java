// Stand-in for the Google IMA SDK's AdError (an ad service, not served): what failed, with a code.
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    /** The stand-in numbers its codes from 1000 on, in this order. */
    public enum AdErrorCode {
        ADS_REQUEST_NETWORK_ERROR, FAILED_TO_REQUEST_ADS, UNKNOWN_AD_RESPONSE, INTERNAL_ERROR,
        UNKNOWN_ERROR, INVALID_ARGUMENTS, PLAYLIST_NO_CONTENT_TRACKING, VIDEO_PLAY_ERROR
    }

    private final AdErrorCode errorCode;
    private final String message;

    public AdError(AdErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public int getErrorCodeNumber() {
        return 1000 + errorCode.ordinal();
    }

    public String getMessage() {
        return message;
    }
}
