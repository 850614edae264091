// Stand-in for the Google Cast framework's CastStateListener (a device, not served).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int state);
}
