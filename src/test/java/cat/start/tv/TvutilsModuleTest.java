/*
 * Covers TvutilsModule: detecting a television through UiModeManager when the app is created,
 * steering the focus of Titanium views, finishing every activity, and how ExampleProxy lays out
 * its children. proxyOf wraps a native view in a TiViewProxy whose created TiUIView is that view,
 * and first adds the view to the content FrameLayout so focus changes take place inside a view
 * tree. Log lines under the module's tag are the only evidence for the detection result and for
 * rejected arguments, and the tests read them through ShadowLog.
 */
package cat.start.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TvutilsModuleTest {
    /**
     * Field initialisers run for each test instance, so every test gets a fresh activity and
     * container.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout content = new FrameLayout(activity);

    /**
     * Adds the view to content, and Android does not allow a view that already has a parent to be
     * added again, so each native view goes through here only once.
     */
    private TiViewProxy proxyOf(final View nativeView) {
        content.addView(nativeView);
        TiViewProxy proxy = new TiViewProxy() {
            @Override
            public TiUIView createView(Activity activity) {
                TiUIView view = new TiUIView(this);
                view.setNativeView(nativeView);
                return view;
            }
        };
        // Forces createView to run now so the proxy already holds its view when the module asks
        // for it.
        proxy.getOrCreateView();
        return proxy;
    }

    /**
     * Builds the single-key argument the focus methods take; the value may be any object, so the
     * tests can also reach the type check.
     */
    private static KrollDict view(Object value) {
        KrollDict options = new KrollDict();
        options.put("view", value);
        return options;
    }

    /**
     * Scans every log item under the module's tag for an exact match.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TvutilsModule")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detectsATelevision() {
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        // The UI mode must be set before onAppCreate, since detection happens there. A new module
        // instance then reads the result, so the result outlives any one instance.
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        TvutilsModule.onAppCreate(TiApplication.getInstance());
        assertTrue(new TvutilsModule().getIsTypeTelevision());
        assertTrue(logged("Running on a TV Device"));
    }

    @Test
    public void detectsAPhone() {
        // Without a changed UI mode, the device counts as not a television.
        TvutilsModule.onAppCreate(TiApplication.getInstance());
        assertFalse(new TvutilsModule().getIsTypeTelevision());
        assertTrue(logged("Running on a non-TV Device"));
    }

    @Test
    public void steersFocusOfViewProxies() {
        // The container becomes the activity's content so the button can really take focus.
        activity.setContentView(content);
        TvutilsModule module = new TvutilsModule();
        Button button = new Button(activity);
        SurfaceView surface = new SurfaceView(activity);
        // Made focusable in touch mode so that avoidFocusable has something to clear.
        surface.setFocusableInTouchMode(true);

        module.requestFocus(view(proxyOf(button)));
        module.avoidFocusable(view(proxyOf(surface)));
        module.avoidScrollFocus(view(proxyOf(new ScrollView(activity))));
        // Ordinary views, not surface or scroll views
        Button plain = new Button(activity);
        // avoidFocusable also clears focusability on an ordinary button, while avoidScrollFocus on
        // a button must simply not throw.
        module.avoidFocusable(view(proxyOf(plain)));
        module.avoidScrollFocus(view(proxyOf(new Button(activity))));

        assertTrue(button.isFocused());
        assertFalse(surface.isFocusable());
        assertFalse(surface.isFocusableInTouchMode());
        assertFalse(plain.isFocusable());
    }

    @Test
    public void logsAViewThatIsNotAViewProxy() {
        TvutilsModule module = new TvutilsModule();
        // A String, null and an Integer are each rejected with the same error line, three lines in
        // all.
        module.requestFocus(view("not a view"));
        module.avoidFocusable(view(null));
        module.avoidScrollFocus(view(42));

        long errors = ShadowLog.getLogsForTag("TvutilsModule").stream()
            .filter(item -> item.msg.equals("[ERROR] Invalid type for view")).count();
        assertEquals(3, errors);
    }

    @Test
    public void closeAppFinishesEveryActivity() {
        // Built after the field's activity; closeApp must mark both as finishing.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        new TvutilsModule().closeApp();
        assertTrue(activity.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void exampleViewArrangesItsChildrenByLayout() {
        // The expected left and top of the second child for each layout: horizontal puts it after
        // the first 40-px child at (40, 0), vertical puts it below the first 30-px child at (0,
        // 30), and with no layout both sit at (0, 0).
        int[][] expected = {{40, 0}, {0, 30}, {0, 0}};
        String[] layouts = {"horizontal", "vertical", null};
        for (int i = 0; i < layouts.length; i++) {
            ExampleProxy proxy = new ExampleProxy();
            KrollDict options = new KrollDict();
            if (layouts[i] != null) {
                options.put("layout", layouts[i]);
            }
            proxy.handleCreationDict(options);
            TiUIView view = proxy.getOrCreateView();
            TiCompositeLayout layout = (TiCompositeLayout) view.getNativeView();
            for (int child = 0; child < 2; child++) {
                // Each child is 40 wide and 30 high, which the expected offsets above are built
                // on.
                layout.addView(new View(activity), new ViewGroup.LayoutParams(40, 30));
            }
            // Exact 200 by 200 specs let measure and layout compute positions at once, without
            // waiting for a window pass.
            layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, 200, 200);

            View second = layout.getChildAt(1);
            // The layout name is the failure message, and a null shows up as "null".
            assertEquals(layouts[i], expected[i][0], second.getLeft());
            assertEquals(layouts[i], expected[i][1], second.getTop());
            // The proxy's view fills its parent in both width and height.
            assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
        }
    }
}
