/*
 * Makes one call on its target when run, chosen by kind: kind 0 calls b on the target, kind 1
 * performs a DeferredAction, and any other kind reports a dropped frame to a VideoSink.Listener.
 * The target must have the type its kind expects, or run fails with a ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable4(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.google.firebase.installations.a) this.target).b();
                break;
            case 1:
                ((DeferredAction) this.target).perform();
                break;
            default:
                ((VideoSink.Listener) this.target).onFrameDropped();
                break;
        }
    }
}
