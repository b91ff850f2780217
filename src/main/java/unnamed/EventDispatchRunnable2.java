/*
 * Runs one of four deferred calls chosen by an integer code. Code 0 reports decoder counters to an
 * audio event dispatcher, 1 passes the argument to OfflineLicenseHelper.b, and 2 reports codec
 * parameters to a video event dispatcher. Any other code updates view tags through a motion-layout
 * object. Target and argument are cast to the types of the chosen branch, so they must match the
 * code.
 */
package unnamed;

import android.view.View;

import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class EventDispatchRunnable2 implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public EventDispatchRunnable2(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                break;
            case 1:
                OfflineLicenseHelper.b((OfflineLicenseHelper) this.target, (com.google.common.util.concurrent.i) this.argument);
                break;
            case 2:
                VideoRendererEventListener.EventDispatcher.k((VideoRendererEventListener.EventDispatcher) this.target, (CodecParameters) this.argument);
                break;
            default:
                androidx.constraintlayout.motion.widget.c transition = (androidx.constraintlayout.motion.widget.c) this.target;
                // A tag id of -1 turns off the matching step. Stamping and clearing are decided
                // separately, so either, both or neither may run.
                int setTagId = transition.p;
                View[] views = (View[]) this.argument;
                // Stamp each view with the current time under the set tag, then clear the other tag.
                if (setTagId != -1) {
                    for (View view : views) {
                        // System.nanoTime is read once per view, so views in one batch get
                        // slightly different stamps.
                        view.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (transition.q != -1) {
                    for (View view : views) {
                        view.setTag(transition.q, null);
                    }
                    break;
                }
                break;
        }
    }
}
