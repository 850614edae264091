// Stand-in for the Titanium runtime's TiApplication: the app's Application, which tracks its
// activities.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TiApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static TiApplication instance;
    /**
     * Activities are held by strong reference until destroyed, whereas Titanium keeps weak
     * references in its activity stack.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static TiApplication getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Finishes every activity of the app that has not been destroyed yet. */
    public static void terminateActivityStack() {
        for (Activity activity : new ArrayList<>(instance.activityStack)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
