// Stand-in for the JW Player SDK's ParamsUtils (a player, not served).
package com.longtailvideo.jwplayer.utils;

import android.net.Uri;

import java.util.Map;

public class ParamsUtils {
    /** As an encoded query, such as "a=1&b=x%20y"; null for no params. */
    public static String serialize(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().getEncodedQuery();
    }
}
