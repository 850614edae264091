// Stand-in for the Google Cast framework's CastContext (a device, not served): the app's cast
// state with one receiver, set up from the OptionsProvider that the app's manifest names.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;

    private final Context appContext;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    /**
     * Starts at NOT_CONNECTED and is never NO_DEVICES_AVAILABLE, since this stub always has its
     * one receiver; the Cast SDK's state follows device discovery.
     */
    private int castState = CastState.NOT_CONNECTED;

    private CastContext(Context appContext) {
        this.appContext = appContext;
        CastOptions options;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Class<?> provider = Class.forName(info.metaData.getString(OPTIONS_PROVIDER_KEY));
            options = ((OptionsProvider) provider.getDeclaredConstructor().newInstance()).getCastOptions(appContext);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("no usable " + OPTIONS_PROVIDER_KEY, e);
        }
        sessionManager = new SessionManager(this, options.getReceiverApplicationId());
    }

    /** One per application. */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance is built whenever the application context differs, while the Cast SDK
        // keeps a single instance for the process.
        if (instance == null || instance.appContext != appContext) {
            instance = new CastContext(appContext);
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return castState;
    }

    void setCastState(int state) {
        castState = state;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(state);
        }
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }
}
