// Stand-in for the Google Cast framework's CastButtonFactory (a device, not served): sets a route
// button up to connect or disconnect the one receiver.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteChoice(() -> CastContext.getSharedInstance(context).getSessionManager().chooseRoute());
    }
}
