/*
 * Tests RequestListener, the Glide request callback that turns the outcome of an image load into
 * an "error" or "load" event on an ExampleProxy and hides an optional progress spinner. imageProxy
 * builds a proxy whose creation options carry an image URL and can register listeners for both
 * event types that append each fired event map to events. The assertions read that list by index,
 * so they check the order in which the events fired as well as their contents. The tests cover a
 * failure followed by a success, a proxy with no listeners and no spinner, and a null proxy.
 */
package av.imageview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import cat.start.tv.ExampleProxy;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestListenerTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test;
     * index 0 is always the first event fired.
     */
    private final List<HashMap> events = new ArrayList<>();

    private ExampleProxy imageProxy(boolean listening) {
        ExampleProxy proxy = new ExampleProxy();
        KrollDict options = new KrollDict();
        options.put("image", "https://example.org/a.png");
        proxy.handleCreationDict(options);
        if (listening) {
            // Both listeners append to the same list, so the order of events is kept across the
            // two event types.
            proxy.addEventListener("load", (object, event) -> events.add(event));
            proxy.addEventListener("error", (object, event) -> events.add(event));
        }
        return proxy;
    }

    @Test
    public void reportsFailureAndSuccessAndHidesTheSpinner() {
        ProgressBar spinner = new ProgressBar(RuntimeEnvironment.getApplication());
        RequestListener listener = new RequestListener(imageProxy(true), spinner);

        // Returning false from a Glide callback lets Glide go on with its own handling of the
        // target; the exception's message is copied into the event as "reason".
        assertFalse(listener.onLoadFailed(new GlideException("404 Not Found"), "m", null, true));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // Shown again so the next assertion checks that the success path hides the spinner itself,
        // not the state the failure left behind.
        spinner.setVisibility(View.VISIBLE);
        assertFalse(listener.onResourceReady(new Object(), "m", null, DataSource.REMOTE, true));
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        assertEquals("error", events.get(0).get("type"));
        assertEquals("https://example.org/a.png", events.get(0).get("image"));
        assertEquals("404 Not Found", events.get(0).get("reason"));
        assertEquals("load", events.get(1).get("type"));
        assertEquals("https://example.org/a.png", events.get(1).get("image"));
    }

    @Test
    public void firesNothingWithoutListenersOrSpinner() {
        // The one-argument constructor gives no spinner, and the proxy has no listeners, so both
        // callbacks must finish without throwing and without recording anything.
        RequestListener listener = new RequestListener(imageProxy(false));
        listener.onLoadFailed(new GlideException("timeout"), "m", null, true);
        listener.onResourceReady(new Object(), "m", null, DataSource.REMOTE, true);
        assertTrue(events.isEmpty());
    }

    @Test
    public void aCollectedProxyIsSkippedButTheSpinnerHides() {
        ProgressBar spinner = new ProgressBar(RuntimeEnvironment.getApplication());
        // An empty reference, as when the proxy was collected while the load was pending
        RequestListener listener = new RequestListener(null, spinner);
        // Even with a null proxy, each callback still hides the spinner and returns false; no
        // event can be fired.
        assertFalse(listener.onLoadFailed(new GlideException("timeout"), "m", null, true));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertFalse(listener.onResourceReady(new Object(), "m", null, DataSource.REMOTE, true));
    }
}
