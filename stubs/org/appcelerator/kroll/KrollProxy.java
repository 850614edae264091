// Stand-in for the Titanium runtime's KrollProxy: the proxy base that keeps a JavaScript object's
// properties and event listeners, and receives the activity lifecycle.
package org.appcelerator.kroll;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiApplication;

public class KrollProxy {
    private final KrollDict properties = new KrollDict();
    private final Map<String, List<KrollFunction>> listeners = new HashMap<>();
    private final KrollObject krollObject = new KrollObject();

    public void handleCreationDict(KrollDict options) {
        if (options != null) {
            properties.putAll(options);
        }
    }

    public KrollDict getProperties() {
        return properties;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    /** Host side: what the app's JavaScript addEventListener(name, fn) registers. */
    public void addEventListener(String eventName, KrollFunction listener) {
        listeners.computeIfAbsent(eventName, k -> new ArrayList<>()).add(listener);
    }

    public boolean hasListeners(String eventName) {
        List<KrollFunction> list = listeners.get(eventName);
        return list != null && !list.isEmpty();
    }

    /**
     * Listeners run at once on the calling thread here, whereas Titanium's fireEvent hands the
     * event to the JavaScript runtime to deliver later.
     */
    public boolean fireEvent(String eventName, Object data) {
        List<KrollFunction> list = listeners.get(eventName);
        if (list == null) {
            return false;
        }
        HashMap<String, Object> event = new HashMap<>();
        if (data instanceof Map) {
            event.putAll((Map<String, Object>) data);
        }
        event.put("type", eventName);
        for (KrollFunction listener : new ArrayList<>(list)) {
            listener.call(krollObject, event);
        }
        return !list.isEmpty();
    }

    public Activity getActivity() {
        return TiApplication.getInstance().getCurrentActivity();
    }

    public KrollObject getKrollObject() {
        return krollObject;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
