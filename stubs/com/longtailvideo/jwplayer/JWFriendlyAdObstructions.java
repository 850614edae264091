// Stand-in for the JW Player SDK's JWFriendlyAdObstructions (a player, not served): the views
// over the player that ad viewability measurement is told to ignore.
package com.longtailvideo.jwplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class JWFriendlyAdObstructions {
    private final List<View> views = new ArrayList<>();

    public void add(View view) {
        views.add(view);
    }

    public List<View> getList() {
        return views;
    }
}
