package com.google.android.gms.cast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzac implements OnCompleteListener<Void> {

  private final CastRemoteDisplayLocalService zzcj;

  zzac(CastRemoteDisplayLocalService service) {
    this.zzcj = service;
  }

  @Override
  public final void onComplete(@NonNull Task<Void> task) {
    if (!task.isSuccessful()) {
      CastRemoteDisplayLocalService.access$22000(zzcj, "Unable to stop the remote display,"
          + " result unsuccessful");
      // The callbacks reference can be empty, so the error is reported only when one is set.
      if (zzcj.zzbt.get() != null) {
        ((CastRemoteDisplayLocalService.Callbacks) zzcj.zzbt.get()).onRemoteDisplaySessionError(
            new Status(2202));
      }
    } else {
      CastRemoteDisplayLocalService.access$22000(zzcj, "remote display stopped");
    }
    // Runs whether or not the stop succeeded.
    CastRemoteDisplayLocalService.access$54700(zzcj, null);
  }
}
