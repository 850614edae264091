// Stand-in for Youbora's JWPlayerAdsAdapter (an analytics service, not served): reports the ads
// of the player it is bound to; fireStop ends the current ad view.
package com.npaw.youbora.lib6.jwplayer;

import android.util.Log;

import com.longtailvideo.jwplayer.JWPlayerView;

public class JWPlayerAdsAdapter {
    public final JWPlayerView player;
    public int viewsEnded;

    public JWPlayerAdsAdapter(JWPlayerView player) {
        this.player = player;
    }

    public void fireStop() {
        viewsEnded++;
        Log.d("Youbora", "ad view " + viewsEnded + " ended");
    }
}
