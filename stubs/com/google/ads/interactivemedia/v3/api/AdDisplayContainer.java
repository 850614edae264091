// Stand-in for the Google IMA SDK's AdDisplayContainer (an ad service, not served): where an ad
// plays (the video ad player) and shows its UI (the ad container view).
package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdDisplayContainer {
    private final List<View> friendlyObstructions = new ArrayList<>();
    private VideoAdPlayer player;
    private ViewGroup adContainer;

    public void registerVideoControlsOverlay(View overlay) {
        friendlyObstructions.add(overlay);
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }

    public void setPlayer(VideoAdPlayer player) {
        this.player = player;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }
}
