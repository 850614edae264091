/*
 * Tests ViewProxy, the Titanium view proxy that builds a JWPlayerView from its creation options,
 * controls playback and forwards player events to JavaScript listeners. create registers a
 * listener for every name in EVENTS that records the event as its name followed by its remaining
 * keys in sorted order, so whole sequences can be compared as literal strings. options and dict
 * are package-visible and also used by JwplayerModuleTest. The tests cover building the player
 * config, VMAP ads online and offline, event routing per proxy, control methods, friendly ad
 * obstructions, the Youbora log and ad event payloads.
 */
package cat.start.jwplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewProxyTest {
    /**
     * Every event name the tests listen for; an event fired under any other name is never
     * recorded.
     */
    private static final String[] EVENTS = {"Ready", "Playlist", "PlaylistItem", "BeforePlay", "Play", "Pause",
        "Seek", "Seeked", "Idle", "Fullscreen", "AdMeta", "AdTime", "AdBreakStart", "AdImpression", "AdPlay",
        "AdComplete", "AdBreakEnd", "AdError"};
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private ViewProxy proxy;

    /**
     * A full set of creation options with two entries in "captions". autoplay and offline are the
     * two switches the tests change; "adVmap" is added by the test that needs it.
     */
    static KrollDict options(boolean autoplay, boolean offline) {
        KrollDict o = new KrollDict();
        o.put("id", "v1");
        o.put("altId", "alt-1");
        o.put("video_url", "https://cdn.example/v1.m3u8");
        o.put("cover_url", "https://cdn.example/cover.jpg");
        o.put("title", "El bosc");
        o.put("track", "https://cdn.example/thumbs.vtt");
        o.put("captions", new Object[] {caption("https://cdn.example/ca.vtt", "Català"),
            caption("https://cdn.example/es.vtt", "Español")});
        o.put("skinName", "start");
        o.put("skinURL", "https://cdn.example/skin.css");
        o.put("related_playlist", "https://cdn.example/related.rss");
        o.put("autoplay", autoplay);
        o.put("allowFullscreen", false);
        o.put("offline", offline);
        o.put("initYoubora", true);
        o.put("accountCode", "acc");
        o.put("transactionCode", "tx-9");
        o.put("username", "anna");
        return o;
    }

    /**
     * Builds the one-key argument dict taken by methods such as seek and setOrientation.
     */
    static KrollDict dict(String key, Object value) {
        KrollDict dict = new KrollDict();
        dict.put(key, value);
        return dict;
    }

    private static HashMap<String, Object> caption(String url, String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("label", label);
        return map;
    }

    /**
     * Each call replaces the activity and proxy fields, so a test that calls it in a loop always
     * works on the newest player.
     */
    private JWPlayerView create(KrollDict options) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = new ViewProxy();
        proxy.handleCreationDict(options);
        for (String name : EVENTS) {
            proxy.addEventListener(name, (o, event) -> {
                // Removing "type" leaves only the payload, and the TreeMap sorts its keys, giving
                // records such as "Seek{offset=42.0, position=0.0}".
                event.remove("type");
                heard.add(name + new TreeMap<>(event));
                return null;
            });
        }
        JWPlayerView player = (JWPlayerView) proxy.getOrCreateView().getNativeView();
        // Runs the work posted to the main looper, such as the Ready event and, with autoplay, the
        // start of playback, before the caller looks at the player.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void buildsThePlayerFromCreationOptionsAndAutostarts() {
        PlayerConfig config = create(options(true, false)).getConfig();

        // The "track" option becomes the first caption, of kind THUMBNAILS, so the two entries
        // from "captions" follow at indices 1 and 2.
        PlaylistItem item = config.getPlaylist().get(0);
        assertEquals("https://cdn.example/v1.m3u8", item.getFile());
        assertEquals("https://cdn.example/cover.jpg", item.getImage());
        List<Caption> captions = item.getCaptions();
        assertEquals(CaptionType.THUMBNAILS, captions.get(0).kind);
        assertEquals("Español", captions.get(2).label);
        assertEquals("https://cdn.example/skin.css", config.getSkinConfig().url);
        assertEquals("https://cdn.example/related.rss", config.getRelatedConfig().file);
        // With autoplay on, setup and playback events fire in this order and the state ends as
        // PLAYING.
        assertEquals("[Ready{setupTime=0.0}, Playlist{}, PlaylistItem{index=0}, BeforePlay{}, Play{oldState=IDLE}]",
            heard.toString());
        assertEquals("PLAYING", proxy.getState());
    }

    @Test
    public void playsTheVmapAdsOnlineThenTheContent() {
        // Three parallel cases: online with a tag plays a full ad break, offline skips the ads
        // even with a tag, and a malformed tag gives AdError before the content plays.
        String[] tags = {"https://ads.example/vmap/preroll", "https://ads.example/vmap/preroll", "no tag"};
        boolean[] offline = {false, true, false};
        String[] expected = {"[BeforePlay, AdBreakStart, AdImpression, AdPlay, AdTime, AdComplete, AdBreakEnd, Play]",
            "[BeforePlay, Play]", "[BeforePlay, AdError, Play]"};
        for (int i = 0; i < tags.length; i++) {
            KrollDict options = options(false, offline[i]);
            options.put("adVmap", tags[i]);
            create(options);
            // Cleared after setup so the expected lists hold only the events that follow play.
            heard.clear();
            proxy.play();
            // Six seconds of main-looper time let the ad break run to its end before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Each record is cut to its name before '{' and repeats are dropped in first-seen
            // order, since events such as AdTime fire many times.
            assertEquals(expected[i], heard.stream().map(h -> h.substring(0, h.indexOf('{'))).distinct()
                .collect(Collectors.toList()).toString());
            assertEquals("PLAYING", proxy.getState());
            // Destroyed so that this round's player sends no more events into heard during the
            // next round.
            proxy.destroy();
        }
    }

    @Test
    public void eachPlayerFiresItsEventsOnItsOwnProxy() {
        create(options(false, false));
        ViewProxy second = new ViewProxy();
        second.handleCreationDict(options(false, false));
        // A second player built from the same options; playing the first must add only the first
        // proxy's BeforePlay and Play to heard.
        second.getOrCreateView();
        heard.clear();

        proxy.play();

        assertEquals("[BeforePlay{}, Play{oldState=IDLE}]", heard.toString());
    }

    @Test
    public void offlineLeavesOutRelatedContent() {
        // In offline mode the config is built without any related-content settings, so
        // getRelatedConfig returns null.
        assertNull(create(options(false, true)).getConfig().getRelatedConfig());
    }

    @Test
    public void controlsThePlayerAndForwardsWhatItDid() {
        JWPlayerView player = create(options(false, false));
        heard.clear();
        // A known duration of 120, set on the player, is what getDuration reports.
        player.duration = 120;

        proxy.play();
        proxy.pause();
        // The Seek event carries the target as offset and the position before the seek, which here
        // is still 0.0.
        proxy.seek(dict("position", 42));
        proxy.setOrientation(dict("fullscreen", true));

        assertEquals("[BeforePlay{}, Play{oldState=IDLE}, Pause{oldState=PLAYING}, Seek{offset=42.0, position=0.0},"
            + " Seeked{position=42.0}, Fullscreen{fullscreen=true}]", heard.toString());
        assertEquals("PAUSED", proxy.getState());
        assertEquals(42.0, proxy.getPosition(), 0);
        assertEquals(120.0, proxy.getDuration(), 0);
        assertTrue(proxy.getIsFullscreen());
        // The proxy reports the player's own version code.
        assertEquals(player.getVersionCode(), proxy.getPlayerVersion());

        proxy.stop();
        // Stopping from a paused player fires Idle with oldState PAUSED.
        assertEquals("Idle{oldState=PAUSED}", heard.get(heard.size() - 1));
        assertEquals("IDLE", proxy.getState());
    }

    @Test
    public void addControlViewMarksViewProxiesAsFriendlyObstructionsOnly() {
        JWPlayerView player = create(options(false, false));
        View overlay = new View(activity);
        TiViewProxy overlayProxy = new TiViewProxy() {
            @Override
            public TiUIView createView(Activity a) {
                TiUIView view = new TiUIView(this);
                view.setNativeView(overlay);
                return view;
            }
        };

        // Only TiViewProxy entries become friendly obstructions; the string entry is skipped
        // without an error.
        proxy.addControlView(new Object[] {overlayProxy});
        proxy.addControlView(new Object[] {"not a view proxy"});

        assertEquals(List.of(overlay), player.getJWFriendlyAdObstructions().getList());
    }

    @Test
    public void youboraViewEndsOnEveryStop() {
        // Each call below, from pause and stop through the activity's pause and stop to destroy,
        // is reported under the "Youbora" log tag, which gives twelve lines in all.
        create(options(false, false));

        proxy.pause();
        proxy.stop();
        proxy.pauseAd();
        proxy.onPause(activity);
        proxy.onStop(activity);
        proxy.destroy();

        // The transactionCode creation option ends up on the static youboraData.
        assertEquals("tx-9", JwplayerModule.youboraData.transactionCode);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Youbora");
        assertEquals(12, logs.size());
        assertEquals("content view 6 ended at 0.0 s", logs.get(10).msg);
    }

    @Test
    public void adEventsCarryTheirOwnCountAndTag() {
        JWPlayerView player = create(options(false, false));
        // The handler is built directly so ad events can be fed to it without playing any ad.
        JWEventHandler handler = new JWEventHandler(player, proxy);
        AdMetaEvent meta = new AdMetaEvent();
        meta.wItem = 1;
        meta.wCount = 3;

        // AdMeta keeps its wCount and AdTime keeps its tag as keys of their own, so each one shows
        // up in the recorded payload.
        handler.onAdMeta(meta);
        handler.onAdTime(new AdTimeEvent(AdSource.IMA, "video", 30, 5, 2, "https://ads.example/vmap"));

        assertTrue(heard.get(heard.size() - 2).contains("wCount=3"));
        assertTrue(heard.get(heard.size() - 1).contains("tag=https://ads.example/vmap"));
    }
}
