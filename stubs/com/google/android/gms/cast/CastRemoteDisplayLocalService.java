// Stand-in for Google Cast's CastRemoteDisplayLocalService (a device, not served): a service that
// shows a remote display on the one receiver; its stop hands the stop Task to zzac, which reports
// how it ended.
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicReference;

public class CastRemoteDisplayLocalService extends Service {
    private static final String TAG = "CastRemoteDisplay";

    public interface Callbacks {
        void onRemoteDisplaySessionError(Status status);
    }

    /** The app's callbacks, when it has set them. */
    public final AtomicReference<Callbacks> zzbt = new AtomicReference<>();

    /** The receiver's display that this service shows on, null once stopped. */
    Display zzbu;

    /** The one receiver's screen is shown on this device's display. */
    @Override
    public void onCreate() {
        super.onCreate();
        zzbu = ((DisplayManager) getSystemService(DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stops the remote display; the stop fails when none is shown. zzac reports the outcome. */
    public void stopRemoteDisplay() {
        Task<Void> stop = zzbu != null
            ? Tasks.forResult(null)
            : Tasks.forException(new IllegalStateException("no remote display shown"));
        stop.addOnCompleteListener(new zzac(this));
    }

    static void access$22000(CastRemoteDisplayLocalService service, String message) {
        Log.d(TAG, message);
    }

    static void access$54700(CastRemoteDisplayLocalService service, Display display) {
        service.zzbu = display;
    }
}
