/*
 * Runnable that dispatches on kind: 0 invokes a ComposeNodeFactory, 1 tells a VideoSink listener
 * the first frame was rendered, and any other kind runs a MultiTaskRunnable for the target Context
 * on a new executor.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.video.VideoSink;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ComposeNodeFactory)target).invoke();
                break;
            case 1:
                ((VideoSink.Listener)target).onFirstFrameRendered();
                break;
            default:
                (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()))
                        .execute(new MultiTaskRunnable(1, (Context)target));
                break;
        }
    }
}
