/*
 * Completion listener for a task that stops a remote display in CastRemoteDisplayLocalService,
 * logging the outcome and notifying a callback on failure.
 */
package com.google.android.gms.cast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzac implements OnCompleteListener<Void> {

  private final CastRemoteDisplayLocalService service;

  zzac(CastRemoteDisplayLocalService service) {
    this.service = service;
  }

  @Override
  public final void onComplete(@NonNull Task<Void> task) {
    if (!task.isSuccessful()) {
      CastRemoteDisplayLocalService.access$22000(service, "Unable to stop the remote display,"
          + " result unsuccessful");
      // The reference in zzbt may yield null, so Status 2202 is reported only when a callback is
      // present.
      if (service.zzbt.get() != null) {
        service.zzbt.get().onRemoteDisplaySessionError(
            new Status(2202));
      }
    } else {
      CastRemoteDisplayLocalService.access$22000(service, "remote display stopped");
    }
    // Runs after success and failure alike, passing null to the service.
    CastRemoteDisplayLocalService.access$54700(service, null);
  }
}
