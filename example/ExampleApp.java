// The example: does the Titanium app's part (the host's) under Robolectric and prints what came back.
// Run: mvn -B -q -Pexample test

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import av.imageview.utils.RequestListener;

import cat.start.firebase.crashlytics.FirebaseCrashlyticsModule;
import cat.start.firebase.performance.FirebasePerformanceModule;
import cat.start.tv.ExampleProxy;
import cat.start.tv.TvutilsModule;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    private static final KrollFunction PRINT = (object, event) -> {
        System.out.println("  event " + event);
        return null;
    };

    private static KrollDict dict(Object... pairs) {
        KrollDict dict = new KrollDict();
        for (int i = 0; i < pairs.length; i += 2) {
            dict.put((String) pairs[i], pairs[i + 1]);
        }
        return dict;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("== Firebase Crashlytics");
        FirebaseCrashlyticsModule crashlytics = new FirebaseCrashlyticsModule();
        crashlytics.init();
        crashlytics.log("app started");
        crashlytics.log("home shown");
        crashlytics.setUserId("user-1");
        crashlytics.setUserName("Marta");
        crashlytics.setUserEmail("marta@example.org");
        crashlytics.setCustomKey("plan", "premium");
        crashlytics.throwException();
        try {
            crashlytics.crash();
        } catch (RuntimeException e) {
            System.out.println("crash() threw: " + e.getMessage());
        }

        System.out.println("== Firebase Performance");
        FirebasePerformanceModule performance = new FirebasePerformanceModule();
        performance.startTrace("home_load");
        performance.startTrace("video_start");
        performance.incrementMetric("home_load", "images", 3.0);
        performance.incrementMetric("home_load", "images", 2);
        performance.incrementMetric("video_start", "retries", null);
        performance.stopTrace("home_load");
        performance.stopTrace("video_start");
        performance.stopTrace("no_such_trace");
        performance.onDestroy(activity);

        System.out.println("== CommonJS source");
        System.out.println("firebase.core main script: "
            + new cat.start.firebase.core.CommonJsSourceProvider().getSourceCode().trim());
        System.out.println("firebase.analytics 'missing' script: "
            + new cat.start.firebase.analytics.CommonJsSourceProvider().getSourceCode("missing"));

        System.out.println("== TV utilities");
        TvutilsModule.onAppCreate(TiApplication.getInstance());
        TvutilsModule tv = new TvutilsModule();
        System.out.println("getIsTypeTelevision: " + tv.getIsTypeTelevision());
        ExampleProxy vertical = new ExampleProxy();
        vertical.handleCreationDict(dict("layout", "vertical", "message", "hello"));
        TiUIView view = vertical.getOrCreateView();
        activity.setContentView(view.getNativeView());
        System.out.println("ExampleProxy view: " + view.getNativeView().getClass().getSimpleName()
            + " fills width " + view.getLayoutParams().autoFillsWidth + ", height " + view.getLayoutParams().autoFillsHeight);
        view.getNativeView().setFocusable(true);
        tv.requestFocus(dict("view", vertical));
        System.out.println("requestFocus -> focused: " + view.getNativeView().isFocused());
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
        tv.requestFocus(dict("view", "header"));

        System.out.println("== Image load listener");
        ExampleProxy image = new ExampleProxy();
        image.handleCreationDict(dict("image", "https://example.org/poster.jpg"));
        image.addEventListener("load", PRINT);
        image.addEventListener("error", PRINT);
        ProgressBar spinner = new ProgressBar(activity);
        RequestListener listener = new RequestListener(image, spinner);
        listener.onLoadFailed(new GlideException("HTTP 404"), "https://example.org/poster.jpg", null, true);
        listener.onResourceReady(new Object(), "https://example.org/poster.jpg", null, DataSource.REMOTE, true);
        System.out.println("spinner visible: " + spinner.isShown());

        System.out.println("== closeApp");
        tv.closeApp();
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
