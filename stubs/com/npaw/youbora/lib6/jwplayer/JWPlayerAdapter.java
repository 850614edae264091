// Stand-in for Youbora's JWPlayerAdapter (an analytics service, not served): reports the content
// of the player it is bound to; fireStop ends the current view.
package com.npaw.youbora.lib6.jwplayer;

import android.util.Log;

import com.longtailvideo.jwplayer.JWPlayerView;

public class JWPlayerAdapter {
    public final JWPlayerView player;
    public int viewsEnded;

    public JWPlayerAdapter(JWPlayerView player) {
        this.player = player;
    }

    public void fireStop() {
        viewsEnded++;
        Log.d("Youbora", "content view " + viewsEnded + " ended at " + player.getPosition() + " s");
    }
}
