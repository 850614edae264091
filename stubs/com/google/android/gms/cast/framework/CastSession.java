// Stand-in for the Google Cast framework's CastSession (a device, not served): a connection to
// the one receiver, which runs the receiver application and its media client.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    final String sessionId;
    private final ApplicationMetadata applicationMetadata;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String sessionId, String applicationId) {
        this.sessionId = sessionId;
        applicationMetadata = new ApplicationMetadata(applicationId, "Receiver " + applicationId);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public ApplicationMetadata getApplicationMetadata() {
        return applicationMetadata;
    }

    public String getApplicationStatus() {
        MediaInfo media = remoteMediaClient.getMediaInfo();
        return media == null ? "Ready to cast" : "Casting " + media.getContentId();
    }
}
