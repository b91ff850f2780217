/*
 * Fragment lifecycle callback class holding the collaborators given to its constructor, plus a map
 * from fragments to performance traces, with a shared performance logger obtained once when the
 * class loads.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.perf.metrics.Trace;

import java.util.WeakHashMap;

public final class FragmentTraceCallbacks extends FragmentManager.h {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();
    public final Helpers appState;
    public final StateMonitor metricsRecorder;
    public final ActionState configResolver;
    public final FrameRecorder frameTracker;
    /**
     * Weak keys let an entry go away once its fragment is garbage-collected, so the map does not
     * keep fragments alive.
     */
    public final WeakHashMap<Fragment, Trace> traces = new WeakHashMap<>();

    public FragmentTraceCallbacks(Helpers appState, ActionState configResolver, StateMonitor metricsRecorder, FrameRecorder frameTracker) {
        this.appState = appState;
        this.configResolver = configResolver;
        this.metricsRecorder = metricsRecorder;
        this.frameTracker = frameTracker;
    }
}
