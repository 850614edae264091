/*
 * Builds the Google Cast settings that the Cast framework asks for through getCastOptions: the
 * receiver application ID, a media notification with three actions, and automatic session
 * reconnection. The receiver ID comes from JwplayerModule.receiverID when that is set, and from
 * the built-in default otherwise.
 */
package cat.start.jwplayer;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    private static String DEFAULT_APPLICATION_ID = "CC1AD845";

    @Override
    public CastOptions getCastOptions(Context context) {
        // Once a receiver ID has been set, it overwrites this static field, so later calls keep
        // that ID even if receiverID becomes null again.
        if (JwplayerModule.receiverID != null)  DEFAULT_APPLICATION_ID = JwplayerModule.receiverID;
        // The index array {1, 2} picks TOGGLE_PLAYBACK and STOP_CASTING from the action list for
        // the compact notification view.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList("com.google.android.gms.cast.framework.action.SKIP_NEXT",
                        "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                        "com.google.android.gms.cast.framework.action.STOP_CASTING"),
                        new int[]{1, 2})
                .setTargetActivityClassName(ViewProxy.class.getName())
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();

        return new CastOptions.Builder()
                .setEnableReconnectionService(true)
                .setReceiverApplicationId(DEFAULT_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
