/*
 * Holds a target and two arguments and, on run, forwards them to one of two static methods chosen
 * by kind: 0 calls BasePreloadManager.e with a MediaItem and a MediaSource, and any other value
 * calls SessionManager.d with a Context and a PerfSession.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

/**
 * 按 kind 分派到 BasePreloadManager 或 SessionManager 的任务
 */
public final class DispatchRunnable6 implements Runnable {

    public final int kind;
    public final Object target;

    // 0: BasePreloadManager
    // 其他: SessionManager

    public final Object argument1;

    public final Object argument2;

    public DispatchRunnable6(Object target, Object argument1, Object argument2, int kind) {
        this.kind = kind;

        this.target = target;

        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public final void run() {
        // The casts happen only when run executes, so arguments of the wrong type for the chosen
        // kind raise ClassCastException at that point, not at construction.
        switch (kind) {
            case 0:
                BasePreloadManager.e((BasePreloadManager) target,
                        (MediaItem) argument1,
                        (MediaSource) argument2);
                break;

            default:
            case 1:
                SessionManager.d((SessionManager) target,
                        (Context) argument1,
                        (PerfSession) argument2);
                break;
        }
    }
}
