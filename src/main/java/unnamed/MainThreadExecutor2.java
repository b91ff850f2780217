/*
 * Executor that hands every runnable straight to PlaybackVideoGraphWrapper.a; no queuing or
 * threading happens in this class.
 */
package unnamed;

import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor
{

    public MainThreadExecutor2()
    {
    }

    @Override
    public final void execute(Runnable runnable)
    {
        PlaybackVideoGraphWrapper.a(runnable);
    }
}
