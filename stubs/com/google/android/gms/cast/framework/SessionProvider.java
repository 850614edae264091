// Stand-in for the Google Cast framework's SessionProvider (a device, not served): a provider of
// sessions of another kind.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
