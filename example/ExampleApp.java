// The example: does the Titanium app's part (the host's) under Robolectric and prints what came back.
// Run: mvn -B -q -Pexample test

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import av.imageview.utils.RequestListener;

import cat.start.firebase.crashlytics.FirebaseCrashlyticsModule;
import cat.start.firebase.performance.FirebasePerformanceModule;
import cat.start.jwplayer.JwplayerModule;
import cat.start.jwplayer.ViewProxy;
import cat.start.tv.ExampleProxy;
import cat.start.tv.TvutilsModule;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.longtailvideo.jwplayer.ads.AdContainerHierarchyListener;
import com.longtailvideo.jwplayer.ads.AdsController;
import com.longtailvideo.jwplayer.ads.ContentProgressAdapter;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.playback.Playback;
import com.longtailvideo.jwplayer.core.timing.TimingTracker;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.player.PlayerManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /**
     * Listener for the proxies' events: it prints the event argument and returns null, so each
     * fired event shows as one "event" line.
     */
    private static final KrollFunction PRINT = (object, event) -> {
        System.out.println("  event " + event);
        return null;
    };

    /**
     * Builds a KrollDict from alternating keys and values, for example dict("id", "a", "n", 1)
     * gives {id=a, n=1}. Keys must be Strings, and an odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static KrollDict dict(Object... pairs) {
        KrollDict dict = new KrollDict();
        for (int i = 0; i < pairs.length; i += 2) {
            dict.put((String) pairs[i], pairs[i + 1]);
        }
        return dict;
    }

    /**
     * The 18 event names that player() attaches PRINT to, so that both the playback events and the
     * ad events of every player are printed.
     */
    private static final String[] PLAYER_EVENTS = {"Ready", "Playlist", "PlaylistItem", "BeforePlay", "Play",
        "Pause", "Seek", "Seeked", "Idle", "Fullscreen", "AdRequest", "AdBreakStart", "AdImpression", "AdPlay",
        "AdPause", "AdComplete", "AdBreakEnd", "AdError"};

    /**
     * Advances the Robolectric main looper's clock by the given time and runs the tasks that fall
     * due. With 0 it runs only the tasks already due, such as posted work.
     */
    private static void runFor(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Works like PRINT, but each line carries the given name so that the three cast callbacks can
     * be told apart.
     */
    private static KrollFunction callback(String name) {
        return (object, args) -> {
            System.out.println("  " + name + " " + args);
            return null;
        };
    }

    /**
     * The options go in before the view is made. The listeners are added before getOrCreateView,
     * so events raised while the view is made are printed as well. runFor(0) then runs what
     * creation posted to the main looper.
     */
    private static ViewProxy player(KrollDict options) {
        ViewProxy proxy = new ViewProxy();
        proxy.handleCreationDict(options);
        for (String name : PLAYER_EVENTS) {
            proxy.addEventListener(name, PRINT);
        }
        proxy.getOrCreateView();
        runFor(0);
        return proxy;
    }

    /** The player's part: an AdsController over a content renderer, printing what reaches the bridge. */
    private static AdsController adsController(Activity activity) {
        // The content is a Playback with a 60000 ms length, loaded with the film, and a state that
        // is already PLAYING, so the controller finds content in play.
        PlayerManager manager = new PlayerManager();
        Playback playback = new Playback(manager, new Playback.Config(false), "content", 60000);
        playback.load("content", "https://media.example.org/film.m3u8", null, "film", null, false, 0f, true, 1f);
        PlaybackState state = new PlaybackState();
        state.setState(PlayerState.PLAYING);
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // A dynamic proxy for AdBridge: every interface call reaches this handler by method name,
        // so only the calls the controller makes need an answer.
        AdBridge bridge = (AdBridge) Proxy.newProxyInstance(AdBridge.class.getClassLoader(), new Class<?>[] {AdBridge.class},
            (object, method, args) -> {
                switch (method.getName()) {
                    // The controller's timers post to the main looper, which runFor drives.
                    case "getHandler": return main;
                    case "getStateTracker": return state;
                    // These calls come often, so they return without printing.
                    case "onAdTime": case "onProgress": return null;
                    default:
                        // Methods without arguments print an empty argument. JSON text is cut down
                        // to one field: adtitle, else message, else offset, else an empty string.
                        // For example, {"message":"timeout"} prints timeout.
                        String arg = args == null ? "" : String.valueOf(args[0]);
                        if (arg.startsWith("{")) {
                            org.json.JSONObject data = new org.json.JSONObject(arg);
                            arg = data.optString("adtitle", data.optString("message", data.optString("offset")));
                        }
                        // The content position shows where in the content each ad call arrived.
                        System.out.println("  bridge " + method.getName() + " " + arg
                            + " at content " + manager.getContentPlayer().getPosition() + " ms");
                        return null;
                }
            });
        // The controller shares the manager, playback and state with the bridge above, so the
        // positions the bridge prints are the ones the controller works on.
        return new AdsController(activity, ImaSdkFactory.getInstance(), ImaSdkFactory.getInstance().createImaSdkSettings(),
            new ContentProgressAdapter(manager), new android.widget.FrameLayout(activity), new AdContainerHierarchyListener(),
            playback, manager, state, bridge, new TimingTracker(), null, null);
    }

    @Test
    public void run() {
        // Sends android.util.Log output, such as the schedule's dropped-break errors, to standard
        // output next to the printed lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so views can be attached to
        // it and focused.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("== Firebase Crashlytics");
        // init comes first; the calls after it add log lines, user fields and a custom key.
        FirebaseCrashlyticsModule crashlytics = new FirebaseCrashlyticsModule();
        crashlytics.init();
        crashlytics.log("app started");
        crashlytics.log("home shown");
        crashlytics.setUserId("user-1");
        crashlytics.setUserName("Marta");
        crashlytics.setUserEmail("marta@example.org");
        crashlytics.setCustomKey("plan", "premium");
        crashlytics.throwException();
        // crash() is expected to throw a RuntimeException; catching it lets the rest of the run go
        // on.
        try {
            crashlytics.crash();
        } catch (RuntimeException e) {
            System.out.println("crash() threw: " + e.getMessage());
        }

        System.out.println("== Firebase Performance");
        FirebasePerformanceModule performance = new FirebasePerformanceModule();
        // Two traces run at the same time. The increments are given as a double, an int and null,
        // and a name that was never started is stopped as well.
        performance.startTrace("home_load");
        performance.startTrace("video_start");
        performance.incrementMetric("home_load", "images", 3.0);
        performance.incrementMetric("home_load", "images", 2);
        performance.incrementMetric("video_start", "retries", null);
        performance.stopTrace("home_load");
        performance.stopTrace("video_start");
        performance.stopTrace("no_such_trace");
        // The activity is handed to onDestroy only after every trace has been stopped.
        performance.onDestroy(activity);

        System.out.println("== CommonJS source");
        // getSourceCode() with no argument gives the main script, and trim drops the whitespace
        // around it.
        System.out.println("firebase.core main script: "
            + new cat.start.firebase.core.CommonJsSourceProvider().getSourceCode().trim());
        // Asks for a name that has no script, to show what comes back in that case.
        System.out.println("firebase.analytics 'missing' script: "
            + new cat.start.firebase.analytics.CommonJsSourceProvider().getSourceCode("missing"));

        System.out.println("== TV utilities");
        // onAppCreate is static and runs with the Titanium application before any module instance
        // is made.
        TvutilsModule.onAppCreate(TiApplication.getInstance());
        TvutilsModule tv = new TvutilsModule();
        System.out.println("getIsTypeTelevision: " + tv.getIsTypeTelevision());
        ExampleProxy vertical = new ExampleProxy();
        vertical.handleCreationDict(dict("layout", "vertical", "message", "hello"));
        TiUIView view = vertical.getOrCreateView();
        // Putting the view into the activity's window lets it take focus later.
        activity.setContentView(view.getNativeView());
        System.out.println("ExampleProxy view: " + view.getNativeView().getClass().getSimpleName()
            + " fills width " + view.getLayoutParams().autoFillsWidth + ", height " + view.getLayoutParams().autoFillsHeight);
        // A view that is not focusable can't take focus, so this must come before requestFocus.
        view.getNativeView().setFocusable(true);
        tv.requestFocus(dict("view", vertical));
        System.out.println("requestFocus -> focused: " + view.getNativeView().isFocused());
        // An anonymous subclass whose view is a SurfaceView, used to see what avoidFocusable
        // leaves of the focusable flag.
        ExampleProxy surfaceProxy = new ExampleProxy() {
            @Override
            public TiUIView createView(Activity activity) {
                TiUIView surfaceView = new TiUIView(this);
                surfaceView.setNativeView(new SurfaceView(activity));
                return surfaceView;
            }
        };
        android.view.View surface = surfaceProxy.getOrCreateView().getNativeView();
        tv.avoidFocusable(dict("view", surfaceProxy));
        System.out.println("avoidFocusable -> focusable: " + surface.isFocusable());
        // Passes a string where a view proxy is expected.
        tv.requestFocus(dict("view", "header"));

        System.out.println("== Image load listener");
        ExampleProxy image = new ExampleProxy();
        image.handleCreationDict(dict("image", "https://example.org/poster.jpg"));
        image.addEventListener("load", PRINT);
        image.addEventListener("error", PRINT);
        ProgressBar spinner = new ProgressBar(activity);
        // The listener is driven by hand: a failure and then a success for the same URL, with the
        // spinner it was given.
        RequestListener listener = new RequestListener(image, spinner);
        listener.onLoadFailed(new GlideException("HTTP 404"), "https://example.org/poster.jpg", null, true);
        listener.onResourceReady(new Object(), "https://example.org/poster.jpg", null, DataSource.REMOTE, true);
        System.out.println("spinner visible: " + spinner.isShown());

        System.out.println("== JW Player with Cast");
        System.out.println("jwplayer main script: " + new cat.start.jwplayer.CommonJsSourceProvider().getSourceCode().trim());
        JwplayerModule jwplayer = new JwplayerModule();
        // The cast state is read once before init and again after it.
        System.out.println("getCastState before init: " + jwplayer.getCastState());
        // Enables cast with a receiver id and three callbacks, each of which prints under its own
        // name.
        jwplayer.init(dict("receiverID", "5EC2E7A1", "castEnabled", true,
            "onCastStateCallback", callback("cast state"), "onCastSessionCallback", callback("cast session"),
            "onCastProgressCallback", callback("cast progress")));
        System.out.println("getCastState after init: " + jwplayer.getCastState());
        HashMap<String, Object> caption = new HashMap<>();
        caption.put("url", "https://media.example.org/film.ca.vtt");
        caption.put("label", "Catala");
        // Copies the entries of caption and then replaces both of them, so the two captions differ
        // only in url and label.
        HashMap<String, Object> caption2 = new HashMap<>(caption);
        caption2.put("url", "https://media.example.org/film.en.vtt");
        caption2.put("label", "English");
        // player() makes the view and runs the posted work, so the player exists before the pause,
        // seek, orientation and play calls below.
        ViewProxy film = player(dict("id", "film-7", "altId", "f7", "video_url", "https://media.example.org/film.m3u8",
            "cover_url", "https://media.example.org/film.jpg", "title", "The Valley", "subtitle", "Episode 1",
            "captions", new Object[] {caption, caption2}, "track", "https://media.example.org/film.thumbs.vtt",
            "skinName", "start", "skinURL", "https://media.example.org/skin.css", "lang", "ca", "isLive", false,
            "autoplay", true, "allowFullscreen", true, "initYoubora", true, "accountCode", "startcat",
            "transactionCode", "tx-42", "username", "marta", "contentType", "application/x-mpegurl"));
        film.pause();
        film.seek(dict("position", 95));
        film.setOrientation(dict("fullscreen", true));
        film.play();
        System.out.println("position " + film.getPosition() + ", duration " + film.getDuration() + ", fullscreen "
            + film.getIsFullscreen() + ", version " + film.getPlayerVersion() + ", state " + film.getState());
        // First a view proxy, then a value that is not a view proxy.
        film.addControlView(new Object[] {vertical});
        film.addControlView(new Object[] {"not a view proxy"});
        jwplayer.showCastDialog();
        System.out.println("getCastState: " + jwplayer.getCastState() + "; " + jwplayer.getCastSessionState());
        // mCastSession is read right after this call, so by then it must hold a session that has a
        // remote media client.
        film.cast_load();
        // The receiver's part: it knows the media's length
        JwplayerModule.mCastSession.getRemoteMediaClient().streamDuration = 5400000;
        System.out.println("cast item: " + jwplayer.getCurrentCastItemId() + " / " + jwplayer.getCurrentCastItemName()
            + ", playing " + jwplayer.getIsCastPlaying() + ", state " + jwplayer.getCastPlayerState());
        // runFor(2000) then gives the progress event two seconds of looper time to report.
        jwplayer.cast_addProgressEvent();
        runFor(2000);
        jwplayer.cast_pause();
        System.out.println("paused " + jwplayer.getIsCastPaused() + ", duration " + jwplayer.cast_getDuration()
            + " ms, playing an ad " + jwplayer.cast_getIsPlayingAd());
        // Mute, seek and play are followed by one more second, so the work they post can run.
        jwplayer.cast_mute(true);
        jwplayer.cast_seek(60000);
        jwplayer.cast_play();
        runFor(1000);
        // The player state is printed after the stop, and the cast dialog is shown a second time.
        jwplayer.cast_stop();
        System.out.println("after cast_stop: " + jwplayer.getCastPlayerState());
        jwplayer.showCastDialog();
        // The callbacks are removed before the film is stopped and destroyed.
        jwplayer.removeCallbacks();
        film.stop();
        film.destroy();

        System.out.println("== Remote display stop report");
        // create() runs the service's onCreate before it is used.
        CastRemoteDisplayLocalService display = Robolectric.buildService(CastRemoteDisplayLocalService.class).create().get();
        // A listener that prints the status code of each session error is stored in zzbt before
        // the stops.
        display.zzbt.set(status -> System.out.println("  session error " + status.getStatusCode()));
        // Each stop is followed by runFor(0), so what it posts runs before the next call. The
        // second call repeats the stop on the same service.
        display.stopRemoteDisplay();
        runFor(0);
        display.stopRemoteDisplay();
        runFor(0);

        System.out.println("== VMAP ads, then offline, then a tag that can't be requested");
        // Three cases with otherwise equal options: a tag while online, the same tag while
        // offline, and a value that is not a URL.
        for (Object[] ads : new Object[][] {{"https://ads.example.org/vmap/preroll", false},
                {"https://ads.example.org/vmap/preroll", true}, {"not-a-tag", false}}) {
            System.out.println("-- adVmap " + ads[0] + ", offline " + ads[1]);
            ViewProxy withAds = player(dict("id", "film-8", "video_url", "https://media.example.org/film8.m3u8",
                "adVmap", ads[0], "offline", ads[1], "lang", "ca"));
            // Plays, then gives six seconds of looper time to the ad request and its events. Each
            // player is destroyed before the next case starts.
            withAds.play();
            runFor(6000);
            withAds.destroy();
        }

        System.out.println("== AdsController with three ad tags, a waterfall: the first fails, the second plays");
        // Each call to adsController makes a new manager, playback, state and bridge, so no state
        // carries over between the controllers.
        AdsController tags = adsController(activity);
        // AdTagStrategy requests "bad tag" first, and each ad error moves it on to the next tag.
        // Once one tag's ads are done, the remaining tags are skipped.
        tags.loadAdTags("bad tag", "https://ads.example.org/tag/one", "https://ads.example.org/tag/two");
        runFor(12000);
        tags.destroy();
        // The same schedule runs twice: once with a post-roll URL and once with a post-roll value
        // that is not a URL.
        for (String post : new String[] {"https://ads.example.org/tag/post", "not a url"}) {
            System.out.println("== AdsController with a schedule: pre, 50%, 00:00:10, sometime, post " + post);
            AdsController schedule = adsController(activity);
            // ScheduledAdStrategy logs and drops any break whose offset can't be read, sorts the
            // rest by offset, and starts a pre-roll at the first progress poll.
            schedule.loadAdvertising(new ImaAdvertising(Arrays.asList(new AdBreak("pre", "https://ads.example.org/tag/pre", null),
                new AdBreak("50%", "https://ads.example.org/tag/mid", null), new AdBreak("00:00:10", "https://ads.example.org/tag/ten", null),
                new AdBreak("sometime", "https://ads.example.org/tag/when", null), new AdBreak("post", post, null))),
                Arrays.asList(), new android.os.Handler(android.os.Looper.getMainLooper()));
            // 90000 ms runs past the 60000 ms content length given in adsController, which leaves
            // time for the breaks up to the post-roll.
            runFor(90000);
            schedule.destroy();
        }

        System.out.println("== closeApp");
        // closeApp comes last, and the result is read as the activity's finishing flag.
        tv.closeApp();
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
