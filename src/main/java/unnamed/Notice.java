/*
 * The fields are package-visible for NoticeManager, which adds the view to the container and later
 * removes it. Each notice starts with its own default config (3000 ms, no animations) and with no
 * callback until one is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A short message view shown over an activity's container for a while (the older player's
 * scrubbing notices); NoticeManager shows the queued notices one at a time.
 */
public final class Notice {
    final Activity activity;
    final View view;
    final ViewGroup container;
    public NoticeConfig config = new NoticeConfig.Builder().build();
    public NoticeCallback lifecycleCallback;

    public Notice(Activity activity, View view, ViewGroup container) {
        this.activity = activity;
        this.view = view;
        this.container = container;
    }
}
