// Stand-in for the JW Player SDK's FullscreenHandler (a player, not served): what the app does
// when the player enters or leaves fullscreen.
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();

    void onAllowRotationChanged(boolean allowRotation);

    void setUseFullscreenLayoutFlags(boolean useFullscreenLayoutFlags);

    void updateLayoutParams(ViewGroup.LayoutParams layoutParams);

    void onPause();

    void onResume();

    void onDestroy();
}
