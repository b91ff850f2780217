/*
 * A Runnable that picks one of three actions by its kind code and applies it to the stored target,
 * cast to the type that action expects. Kind 0 starts an app-start timer once and hands follow-up
 * work to a shared executor. Kind 1 and every other kind pass the target to a static method on an
 * audio sink or a time bar.
 */
package unnamed;

import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.ui.DefaultTimeBar;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                AppStartTrace trace = (AppStartTrace) this.target;
                // Only the first run sets the timer; later runs with the same trace return without
                // doing anything.
                if (trace.j == null) {
                    trace.j = new Timer();
                    AppStartTrace.o.execute(new TraceTask(0, trace));
                    if (trace.a) {
                        trace.a();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DefaultAudioSink.b((DefaultAudioSink) this.target);
                return;
            default:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
        }
    }
}
