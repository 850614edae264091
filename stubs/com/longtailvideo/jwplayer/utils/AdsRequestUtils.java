// Stand-in for the JW Player SDK's AdsRequestUtils (a player, not served).
package com.longtailvideo.jwplayer.utils;

import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.util.Map;

public class AdsRequestUtils {
    /** Adds the params to the query of the request's ad tag. */
    public static void applyCustomParams(AdsRequest request, Map<String, String> params) {
        String query = ParamsUtils.serialize(params);
        if (query != null) {
            String tag = request.getAdTagUrl();
            request.setAdTagUrl(tag + (tag.contains("?") ? "&" : "?") + query);
        }
    }
}
