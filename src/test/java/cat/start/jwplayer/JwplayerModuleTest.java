/*
 * Drives the cast side of JwplayerModule: init with a receiver id and callbacks, the cast dialog
 * that connects and then disconnects the receiver, loading the current ViewProxy video on the
 * receiver, and remote control through the session's RemoteMediaClient. Each callback argument is
 * turned into a string in heard, so the tests check both what was reported and in which order.
 * mCastSession is static and outlives the module instance, so the teardown clears it along with
 * the callbacks to keep one test's session out of the next.
 */
package cat.start.jwplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JwplayerModuleTest {
    private final List<String> heard = new ArrayList<>();
    private final JwplayerModule module = new JwplayerModule();

    /**
     * Returns a callback that stores the value found under key in its argument dict. The state and
     * session callbacks both use "state", so their reports interleave in one list.
     */
    private KrollFunction record(String key) {
        return (o, args) -> heard.add(String.valueOf(args.get(key)));
    }

    @Before
    public void init() {
        // Builds and sets up an activity so that one exists when init and the cast dialog run.
        Robolectric.buildActivity(Activity.class).setup();
        KrollDict options = new KrollDict();
        options.put("receiverID", "A1B2C3D4");
        options.put("castEnabled", true);
        options.put("onCastStateCallback", record("state"));
        options.put("onCastSessionCallback", record("state"));
        options.put("onCastProgressCallback", record("progress"));
        // Before init the module reports the cast state as "Unknown".
        assertEquals("Unknown", module.getCastState());
        module.init(options);
    }

    @After
    public void removeCallbacks() {
        module.removeCallbacks();
        JwplayerModule.mCastSession = null;
    }

    /**
     * Connects through the dialog and then casts a ViewProxy built from ViewProxyTest's options,
     * with autoplay and offline off. heard is cleared afterwards, so callers see only the
     * callbacks that follow the load.
     */
    private RemoteMediaClient castVideo() {
        module.showCastDialog();
        ViewProxy proxy = new ViewProxy();
        proxy.handleCreationDict(ViewProxyTest.options(false, false));
        proxy.getOrCreateView();
        proxy.cast_load();
        heard.clear();
        return JwplayerModule.mCastSession.getRemoteMediaClient();
    }

    @Test
    public void castDialogConnectsThenDisconnectsTheReceiver() {
        // After init the receiver is not connected. The first dialog call connects and the second
        // disconnects, which gives the full state and session sequence checked below.
        assertEquals("NOT_CONNECTED", module.getCastState());
        module.showCastDialog();
        assertEquals("CONNECTED", module.getCastState());
        // Logs the receiver id taken from the session metadata, matched in the log assertion
        // below.
        module.getCastSessionState();
        module.showCastDialog();

        assertEquals("[CONNECTING, STARTING, CONNECTED, STARTED, ENDING, ENDED, NOT_CONNECTED]", heard.toString());
        assertTrue(ShadowLog.getLogsForTag("JWPlayer").stream()
            .anyMatch(log -> log.msg.equals("getCastSessionState metadata id: A1B2C3D4")));
    }

    @Test
    public void castLoadPlaysTheCurrentVideoOnTheReceiver() {
        castVideo();

        assertEquals("v1", module.getCurrentCastItemId());
        assertEquals("El bosc", module.getCurrentCastItemName());
        assertTrue(module.getIsCastPlaying());
        assertEquals("PLAYING", module.getCastPlayerState());
    }

    @Test
    public void remoteControlActsOnTheReceiver() {
        RemoteMediaClient client = castVideo();
        // The client's duration is set to 600000 ms, which cast_getDuration then reports.
        client.streamDuration = 600000;

        module.cast_pause();
        assertTrue(module.getIsCastPaused());
        module.cast_mute(true);
        assertTrue(client.isMuted());
        module.cast_seek(90000);
        module.cast_play();
        // After seeking to 90000 and playing, one second of main-looper time gives a single
        // progress report of 91000, the seek position plus 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[91000]", heard.toString());
        assertEquals(600000, module.cast_getDuration());
        assertFalse(module.cast_getIsPlayingAd());
        module.cast_stop();
        assertEquals("IDLE", module.getCastPlayerState());
    }

    @Test
    public void progressCallbackHearsPlaybackUntilCallbacksAreRemoved() {
        castVideo();
        // Reports progress about once a second: 2000 ms of looper time give 1000 and 2000, and
        // nothing more arrives once removeCallbacks has run.
        module.cast_addProgressEvent();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        module.removeCallbacks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals("[1000, 2000]", heard.toString());
    }

    @Test
    public void castCallsWithoutSessionAnswerWithoutThrowing() {
        // With no session, duration answers 0, play does nothing and the player state stays
        // "Unknown".
        assertEquals(0, module.cast_getDuration());
        module.cast_play();
        assertEquals("Unknown", module.getCastPlayerState());
    }
}
