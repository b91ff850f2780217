/*
 * Timer task that, on each run, posts a ControllerUpdateRunnable wrapping this task to the main
 * looper through a new MainThreadHandler, so the update itself runs off the timer thread. It keeps
 * the activity and media source it was built with.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import java.util.TimerTask;

public final class ExpandedControllerTimerTask extends TimerTask {
    public final CastMediaSource mediaSource;
    public final ExpandedControllerActivity activity;

    public ExpandedControllerTimerTask(ExpandedControllerActivity expandedControllerActivity, CastMediaSource castMediaSource) {
        this.mediaSource = castMediaSource;
        this.activity = expandedControllerActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        new MainThreadHandler(Looper.getMainLooper()).post(new ControllerUpdateRunnable(this));
    }
}
