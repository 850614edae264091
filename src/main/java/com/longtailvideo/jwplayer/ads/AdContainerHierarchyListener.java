package com.longtailvideo.jwplayer.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the ad container for the views IMA adds to it. IMA leaves them there, so reset removes
 * them before the next request and when the ads are destroyed.
 */
public class AdContainerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    private final List<View> adViews = new ArrayList<>();
    private ViewGroup container;

    @Override
    public void onChildViewAdded(View parent, View child) {
        container = (ViewGroup) parent;
        adViews.add(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        adViews.remove(child);
    }

    public final void reset() {
        // Each removal calls back onChildViewRemoved, so a copy is walked
        for (View adView : new ArrayList<>(adViews)) {
            container.removeView(adView);
        }
    }
}
