// Stand-in for the Google Cast framework's OptionsProvider (a device, not served): the app's
// class that gives the framework its options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
