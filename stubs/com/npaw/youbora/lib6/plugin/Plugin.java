// Stand-in for Youbora's Plugin (an analytics service, not served): keeps its options, activity
// and the adapters that report the player's content and ads.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;

import com.npaw.youbora.lib6.jwplayer.JWPlayerAdapter;
import com.npaw.youbora.lib6.jwplayer.JWPlayerAdsAdapter;

public class Plugin {
    public final Options options;
    public Activity activity;
    private JWPlayerAdapter adapter;
    private JWPlayerAdsAdapter adsAdapter;

    public Plugin(Options options) {
        this.options = options;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public JWPlayerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(JWPlayerAdapter adapter) {
        this.adapter = adapter;
    }

    public JWPlayerAdsAdapter getAdsAdapter() {
        return adsAdapter;
    }

    public void setAdsAdapter(JWPlayerAdsAdapter adsAdapter) {
        this.adsAdapter = adsAdapter;
    }
}
