/*
 * Logs each activity lifecycle callback through Timber, tagged with the activity's simple class
 * name, and keeps two static fields that record which activity is currently resumed.
 * onActivityResumed sets both fields and onActivityPaused clears them, so the static getters
 * reflect the most recent resume or pause across the process. The String overloads let a screen
 * log its start and stop under a given name without passing an Activity instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import timber.log.Timber;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks{

    /**
     * Set on resume and reset to null on pause; the SuppressLint silences the static-field-leak
     * lint check for this field.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity = null;
    /**
     * True from a resume until the next pause; isAppInForeground returns it unchanged.
     */
    public static boolean resumed = false;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityCreated");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityStarted");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityResumed");
        // Any resume overwrites the stored activity, so when two activities resume in turn the
        // later one wins.
        currentActivity = activity;
        resumed = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityPaused");
        // Cleared on every pause, whether or not the paused activity is the one stored.
        currentActivity = null;
        resumed = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityStopped");
    }

    /**
     * Left empty, so saving instance state is not logged.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Timber.Forest log = Timber.Forest;
        log.tag(activity.getClass().getSimpleName());
        log.i("__onActivityDestroyed");
    }

    /** An older screen (BaseActivity) reports its start under its simple name. */
    public final void onActivityStarted(String name) {
        Timber.Forest log = Timber.Forest;
        log.tag(name);
        log.i("__onActivityStarted");
    }

    /** An older screen (BaseActivity) reports its stop under its simple name. */
    public final void onActivityStopped(String name) {
        Timber.Forest log = Timber.Forest;
        log.tag(name);
        log.i("__onActivityStopped");
    }

    /** Whether one of the app's activities is resumed. */
    public static boolean isAppInForeground() {
        return resumed;
    }

    /** The resumed activity, or null. */
    public static Activity currentActivity() {
        return currentActivity;
    }
}
