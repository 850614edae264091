/*
 * Checks how CastRemoteDisplayLocalService reports stopping the remote display: the first stop
 * succeeds and logs that, and a later stop fails, logs that, and passes a Status with code 2202 to
 * the callback in zzbt when one is set. stop() idles the main looper so the posted result handling
 * runs, then returns the newest log line under the tag.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteDisplayStopTest {
    private final CastRemoteDisplayLocalService service =
        Robolectric.buildService(CastRemoteDisplayLocalService.class).create().get();
    private final List<Integer> errors = new ArrayList<>();

    private String stop() {
        service.stopRemoteDisplay();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CastRemoteDisplay");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void stopReportsSuccessThenFailureWithSessionError() {
        // The callback stored in zzbt is set here so the failing stop's status code lands in
        // errors; the succeeding stop adds nothing.
        service.zzbt.set((Status status) -> errors.add(status.getStatusCode()));

        assertEquals("remote display stopped", stop());
        assertEquals("Unable to stop the remote display, result unsuccessful", stop());
        assertEquals(List.of(2202), errors);
    }

    @Test
    public void failureWithoutCallbacksIsOnlyLogged() {
        // The first stop only brings the service to the state where a second stop fails; with no
        // callback set, the failure is only logged.
        stop();
        assertEquals("Unable to stop the remote display, result unsuccessful", stop());
    }
}
