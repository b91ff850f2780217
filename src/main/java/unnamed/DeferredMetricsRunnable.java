/*
 * Defers reading one metric at a given Timer and appending it to a sink's list; the mode picks
 * which kind of sink the owner is.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class DeferredMetricsRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Timer timer;

    public DeferredMetricsRunnable(Object owner, Timer timer, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // Mode 0 treats the owner as a TraceMetricsSink and any other mode treats it as a
        // NetworkMetricsSink, so an owner of the wrong kind fails with ClassCastException when
        // run.
        switch (mode) {
            case 0:
                Object owner = this.owner;
                TraceMetricsSink traceMetricsSink = (TraceMetricsSink)owner;
                com.google.firebase.perf.v1.d traceMetric = traceMetricsSink.readMetric(timer);
                // A null from readMetric means nothing is appended to the list.
                if (traceMetric != null) {
                    traceMetricsSink.traces.add(traceMetric);
                }
                return;
            default:
                Object owner1 = this.owner;
                NetworkMetricsSink networkMetricsSink = (NetworkMetricsSink)owner1;
                com.google.firebase.perf.v1.b networkMetric = networkMetricsSink.readMetric(timer);
                if (networkMetric != null) {
                    networkMetricsSink.networkMetrics.add(networkMetric);
                }
        }
    }
}
