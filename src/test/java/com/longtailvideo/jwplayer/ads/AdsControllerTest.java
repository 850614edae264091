/*
 * Drives AdsController, which requests IMA ads, plays them in a container view while holding the
 * content, and reports through an AdBridge. The bridge is a dynamic proxy that answers getHandler
 * and getStateTracker and records every other call as its name plus last argument in calls, in
 * call order; onAdBreakStart also saves the content position. Time moves only through run(), which
 * idles the main looper for the given milliseconds, so ad lengths, ticks and positions come out
 * the same on every run. adEvents() and named() read calls back by event name and JSON payload.
 */
package com.longtailvideo.jwplayer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.playback.Playback;
import com.longtailvideo.jwplayer.core.progress.ProgressTimer;
import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsControllerTest {

    private static final String CONTENT = "https://media.example/content.m3u8";
    private static final String ONE = "https://ads.example/one";
    private static final String TWO = "https://ads.example/two";
    /**
     * The sentinel the adapter returns while an ad hides the content's progress; the tests compare
     * it by identity.
     */
    private static final VideoProgressUpdate NOT_READY = VideoProgressUpdate.VIDEO_TIME_NOT_READY;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Each bridge call as its name and last argument */
    private final List<String> calls = new ArrayList<>();
    /** The content position at each break start */
    private final List<Long> breakStarts = new ArrayList<>();
    private final PlaybackState state = new PlaybackState();
    private final PlayerManager manager = new PlayerManager();
    /**
     * 60000 ms of content, the duration that the percentage and post-roll offsets below are
     * measured against.
     */
    private final Playback playback = new Playback(manager, new Playback.Config(false), "provider", 60000);
    private final ContentProgressAdapter adapter = new ContentProgressAdapter(manager);
    private final AdBridge bridge = (AdBridge) Proxy.newProxyInstance(AdBridge.class.getClassLoader(), new Class<?>[] {AdBridge.class}, (proxy, method, args) -> {
        switch (method.getName()) {
            case "getHandler":
                return main;
            case "getStateTracker":
                return state;
            case "onAdBreakStart":
                // Reads the content position at the moment the break starts, then falls through so
                // the call is also recorded in calls.
                breakStarts.add(manager.getContentPlayer().getPosition());
                // fall through
            default:
                // Calls with no arguments are recorded by name alone, such as "resumeContent",
                // which is what the frequency checks match.
                calls.add(method.getName() + (args == null ? "" : " " + args[args.length - 1]));
                return null;
        }
    });
    private FrameLayout container;
    /**
     * Counts calls to the resume callback handed to each controller.
     */
    private int resumed;

    @Before
    public void setUp() {
        container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The content is set playing and loaded before each test, so every controller starts
        // against playing content.
        state.setState(PlayerState.PLAYING);
        playback.load("provider", CONTENT, "hls", "content", null, false, 0f, true, 1f);
    }

    private AdsController controller(ImaSdkFactory factory) {
        return controller(factory, new AdContainerHierarchyListener());
    }

    /**
     * hierarchyListener may be null, as theHierarchyListenerIsOptional checks.
     */
    private AdsController controller(ImaSdkFactory factory, AdContainerHierarchyListener hierarchyListener) {
        return new AdsController(RuntimeEnvironment.getApplication(), factory, factory.createImaSdkSettings(), adapter, container,
                hierarchyListener, playback, manager, state, bridge, new TimingTracker(), () -> resumed++, Collections.emptyList());
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Each ad event but the ticks, as its name and the value of key in its ad data */
    private List<String> adEvents(String key) throws Exception {
        List<String> events = new ArrayList<>();
        for (String call : calls) {
            String[] parts = call.split(" ", 2);
            // Leaves out the onAdTime ticks and onAdsStarted. optString returns "" for a missing
            // key, so onAdError and onAdLoaded show up with an empty value.
            if (parts[0].startsWith("onAd") && !parts[0].equals("onAdTime") && !parts[0].equals("onAdsStarted")) {
                events.add(parts[0] + " " + new JSONObject(parts[1]).optString(key));
            }
        }
        return events;
    }

    private List<String> named(String name) {
        List<String> found = new ArrayList<>();
        for (String call : calls) {
            // The trailing space makes only the exact name match, so a longer name with the same
            // start is not counted.
            if (call.startsWith(name + " ")) {
                found.add(call.substring(name.length() + 1));
            }
        }
        return found;
    }

    private long contentPosition() {
        return manager.getContentPlayer().getPosition();
    }

    @Test
    public void loadAdTagsIsAWaterfallThatResumesTheContentOnce() throws Exception {
        // A waterfall: "bad tag" fails first, then ONE plays, and TWO is never requested because
        // ONE succeeded.
        controller(ImaSdkFactory.getInstance()).loadAdTags("bad tag", ONE, TWO);
        run(12000);
        List<String> expected = new ArrayList<>(Collections.singletonList("onAdError "));
        for (String event : new String[] {"onAdLoaded ", "onAdBreakStart ", "onAdImpression ", "onAdPlay ", "onAdComplete ", "onAdBreakEnd "}) {
            expected.add(event + (event.equals("onAdLoaded ") ? "" : "one"));
        }
        // The second tag is never requested
        assertEquals(expected, adEvents("adtitle"));
        assertEquals(1, Collections.frequency(calls, "resumeContent"));
        // The content resumes only once, after the break has ended.
        assertTrue(calls.indexOf("resumeContent") > calls.indexOf("onAdBreakEnd " + named("onAdBreakEnd").get(0)));
        // Ad time ticks for the 5 s ad, then the content's progress under the ads' control
        assertTrue(named("onAdTime").size() >= 45);
        // After 12 s the content has reached 7000 ms, and the last onProgress reports the same
        // position in seconds as "7.0".
        assertEquals(7000, contentPosition());
        assertEquals("7.0", new JSONObject(named("onProgress").get(named("onProgress").size() - 1)).getString("position"));
        assertEquals(1, resumed);

        calls.clear();
        // When every tag fails, there is one error per tag, and the content resumes once, after
        // the last error.
        controller(ImaSdkFactory.getInstance()).loadAdTags("nope", "also nope");
        run(1000);
        List<String> errors = named("onAdError");
        assertEquals(2, errors.size());
        assertTrue(calls.indexOf("resumeContent") > calls.indexOf("onAdError " + errors.get(1)));
        assertEquals(1, Collections.frequency(calls, "resumeContent"));
    }

    @Test
    public void loadAdvertisingPlaysEachBreakWhenTheContentReachesIt() throws Exception {
        // The breaks are given out of order; they start at 0, 10000, 30000 (50% of 60000) and
        // 60000 ms of content.
        List<AdBreak> schedule = Arrays.asList(new AdBreak("post", ONE, null), new AdBreak("50%", TWO, Collections.singletonMap("k", "v")),
                new AdBreak("00:00:10", ONE, null), new AdBreak("pre", TWO, null));
        controller(ImaSdkFactory.getInstance()).loadAdvertising(new ImaAdvertising(schedule), Collections.emptyList(), main);
        run(90000);
        assertEquals(Arrays.asList(0L, 10000L, 30000L, 60000L), breakStarts);
        List<String> positions = new ArrayList<>();
        for (String loaded : named("onAdLoaded")) {
            positions.add(new JSONObject(loaded).getString("adposition"));
        }
        assertEquals(Arrays.asList("pre", "mid", "mid", "post"), positions);
        int postroll = 0;
        for (int i = 0; i < calls.size(); i++) {
            // Ends as the index of the last onAdBreakStart, that is, the post-roll's.
            postroll = calls.get(i).startsWith("onAdBreakStart") ? i : postroll;
        }
        // After the post-roll the content does not play again: playback completes
        assertFalse(calls.contains("completePostroll") || calls.subList(postroll, calls.size()).contains("resumeContent"));
        // The end of playback is sent exactly once.
        assertEquals(1, Collections.frequency(calls, "dispatchProviderEvent COMPLETE"));
        assertEquals(60000, contentPosition());
    }

    @Test
    public void aFailedPostrollEndsThePlaybackOnceWhereTheContentEnded() {
        // The post-roll tag is malformed and the pre-roll is valid: the post-roll's error comes
        // first, then completePostroll once, and no COMPLETE is sent.
        controller(ImaSdkFactory.getInstance()).loadAdvertising(new ImaAdvertising(Arrays.asList(new AdBreak("post", "not a url", null),
                new AdBreak("pre", ONE, null))), Collections.emptyList(), main);
        run(90000);
        List<String> errors = named("onAdError");
        assertEquals(1, errors.size());
        assertEquals(1, Collections.frequency(calls, "completePostroll"));
        assertFalse(calls.contains("dispatchProviderEvent COMPLETE"));
        assertTrue(calls.indexOf("completePostroll") > calls.indexOf("onAdError " + errors.get(0)));
        assertEquals(60000, contentPosition());
    }

    @Test
    public void theHierarchyListenerIsOptional() {
        AdsController controller = controller(ImaSdkFactory.getInstance(), null);
        controller.loadAdTags(ONE);
        run(1000);
        assertTrue(controller.isAdActive());
    }

    @Test
    public void pauseAdAndResumeAdHoldTheAdWhileContentProgressStaysHidden() {
        AdsController controller = controller(ImaSdkFactory.getInstance());
        controller.loadAdTags(ONE);
        // Not active right after the request, since the response arrives through the main looper.
        assertFalse(controller.isAdActive());
        run(1000);
        assertTrue(controller.isAdActive());
        // While the ad is active, the adapter hides the content progress by returning the
        // sentinel.
        assertSame(NOT_READY, adapter.getContentProgress());
        controller.pauseAd();
        int ticks = named("onAdTime").size();
        run(3000);
        // No ticks arrive while the ad is paused.
        assertEquals(ticks, named("onAdTime").size());
        assertTrue(controller.isAdActive());
        assertSame(NOT_READY, adapter.getContentProgress());
        controller.resumeAd();
        // 4 s of the 5 s ad are left
        run(3900);
        assertTrue(named("onAdComplete").isEmpty());
        run(100);
        assertEquals(1, named("onAdPause").size());
        // onAdPlay fires twice: once at the start and once on resume.
        assertEquals(2, named("onAdPlay").size());
        assertEquals(1, named("onAdComplete").size());
        assertFalse(controller.isAdActive());
        // After the ad completes, the content progress shows again.
        assertNotSame(NOT_READY, adapter.getContentProgress());
    }

    /** An ad service that answers every request with the error code */
    private static ImaSdkFactory failingWith(AdError.AdErrorCode code) {
        return new ImaSdkFactory() {
            @Override
            public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
                return new AdsLoader(container) {
                    @Override
                    public void requestAds(AdsRequest request) {
                        // The error is posted to the main looper so it arrives later, as a real
                        // response would. The listener list is copied so a listener that removes
                        // itself during dispatch cannot break the loop.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                                listener.onAdError(new AdErrorEvent(new AdError(code, "failed")));
                            }
                        });
                    }
                };
            }
        };
    }

    @Test
    public void anAdErrorReportsItsMappedCodeAndTheContentPlaysOn() throws Exception {
        AdError.AdErrorCode own = AdError.AdErrorCode.VIDEO_PLAY_ERROR;
        // Each case holds a factory, a tag and the expected code: a malformed tag through the real
        // factory gives 301, UNKNOWN_AD_RESPONSE gives 101, INTERNAL_ERROR gives 900, and any
        // other code keeps the IMA error number.
        Object[][] cases = {
                {ImaSdkFactory.getInstance(), "not a url", "301"},
                {failingWith(AdError.AdErrorCode.UNKNOWN_AD_RESPONSE), ONE, "101"},
                {failingWith(AdError.AdErrorCode.INTERNAL_ERROR), ONE, "900"},
                {failingWith(own), ONE, String.valueOf(new AdError(own, "").getErrorCodeNumber())},
        };
        for (Object[] errorCase : cases) {
            controller((ImaSdkFactory) errorCase[0]).loadAdTags((String) errorCase[1]);
            long position = contentPosition();
            run(1000);
            List<String> errors = named("onAdError");
            assertEquals(errorCase[2], new JSONObject(errors.get(errors.size() - 1)).getString("code"));
            // The content moves ahead by the full 1000 ms, so a failed ad never holds it.
            assertEquals(position + 1000, contentPosition());
        }
    }

    @Test
    public void destroyReleasesTheAdItsViewsAndTimers() {
        AdsController controller = controller(ImaSdkFactory.getInstance());
        controller.loadAdTags(ONE);
        run(1000);
        // The playing ad adds one view to the container, and destroy removes it.
        assertEquals(1, container.getChildCount());
        controller.destroy();
        assertEquals(0, container.getChildCount());
        assertFalse(controller.isAdActive());
        assertNotSame(NOT_READY, adapter.getContentProgress());
        assertTrue(calls.contains("setAdsFinished true"));
        int count = calls.size();
        run(10000);
        // No bridge calls arrive over the next 10 s, which shows that destroy stopped the timers
        // too.
        assertEquals(count, calls.size());
    }

    @Test
    public void contentChangedDuringTheAdsIsLoadedAtTheSavedPosition() {
        run(2000);
        controller(ImaSdkFactory.getInstance()).loadAdTags(ONE);
        run(1000);
        // The content URL changes during the ad, after 2000 ms of content had played.
        playback.url = "https://media.example/other.mpd";
        run(4000);
        ContentPlayer content = manager.getContentPlayer();
        assertEquals(playback.url, content.getUrl());
        // Once the ad ends, the new URL is loaded at the saved 2000 ms and keeps playing from
        // there.
        assertEquals(2000, content.getPosition());
        run(1000);
        assertEquals(3000, content.getPosition());
    }

    @Test
    public void podEndsTheBreakOnlyOnceItsKnownSizeIsCounted() {
        AdEventReporter unknownSize = new AdEventReporter(ONE, bridge, new ImaAdPlayer(manager, bridge, false));
        // While totalAds is unknown, counting ads never ends the break.
        unknownSize.podTracker.countAd(null);
        unknownSize.podTracker.countAd(null);
        assertTrue(named("onAdBreakEnd").isEmpty());
        AdEventReporter.PodTracker pod = new AdEventReporter(ONE, bridge, new ImaAdPlayer(manager, bridge, false)).podTracker;
        // With a known size of 2, the break ends on the second counted ad.
        pod.totalAds = 2;
        pod.countAd(null);
        assertTrue(named("onAdBreakEnd").isEmpty());
        pod.countAd(null);
        assertEquals(1, named("onAdBreakEnd").size());
        // After the break ends, totalAds plus countedAds is back at 0.
        assertEquals(0, pod.totalAds + pod.countedAds);
    }

    @Test
    public void progressTimerReportsContentPositionAndDurationInSeconds() throws Exception {
        // Content at 12345 ms of 60000, so the report can be checked in seconds.
        ContentPlayer content = new ContentPlayer(CONTENT, 60000, 12345);
        ProgressTimer timer = new ProgressTimer(content, new AdEventReporter(ONE, bridge, new ImaAdPlayer(manager, bridge, false)));
        timer.start();
        // 150 ms is enough for at least one tick, and only the first report is read; milliseconds
        // are given as seconds, so 12345 becomes "12.345".
        run(150);
        timer.cancel();
        JSONObject progress = new JSONObject(named("onProgress").get(0));
        assertEquals("12.345", progress.getString("position"));
        assertEquals("60.0", progress.getString("duration"));
    }
}
