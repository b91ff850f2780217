/*
 * Collects frame timing into histograms. FrameMetricsState owns a listener that runs for each
 * frame whose metrics arrive. It rounds frame metric 8 to whole milliseconds and increments that
 * bucket in the first histogram, but only while bit 0 of enabledMetrics is set and that histogram
 * exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameMetricsMonitor {
    public final FrameMetricsState recorder = new FrameMetricsState();

    public static class MonitorBase {
    }

    public static final class FrameMetricsState extends MonitorBase {
        public static HandlerThread handlerThread;
        public static Handler handler;
        /**
         * Entries start null, and the listener counts nothing until slot 0 holds a SparseIntArray.
         */
        public SparseIntArray[] histograms = new SparseIntArray[9];
        public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
        public final int enabledMetrics;
        // Counts frame metric 8, rounded from nanoseconds to whole milliseconds, in the first histogram.
        public final Window.OnFrameMetricsAvailableListener frameListener = new Window.OnFrameMetricsAvailableListener() {
            @Override // android.view.Window.OnFrameMetricsAvailableListener
            public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
                FrameMetricsState frameMetricsState = FrameMetricsState.this;
                if ((frameMetricsState.enabledMetrics & 1) != 0) {
                    SparseIntArray sparseIntArray = frameMetricsState.histograms[0];
                    long metric = frameMetrics.getMetric(8);
                    if (sparseIntArray != null) {
                        // Adding 500000 rounds to the nearest millisecond. For example, 16,600,000
                        // ns gives (16,600,000 + 500,000) / 1,000,000 = 17, and 16,400,000 ns
                        // gives 16.
                        int bucket = (int) ((metric + 500000) / 1000000);
                        // Negative values are not counted.
                        if (metric >= 0) {
                            sparseIntArray.put(bucket, sparseIntArray.get(bucket) + 1);
                        }
                    }
                }
            }
        };

        public FrameMetricsState() {
            // Only bit 0 is set, which enables the first histogram.
            enabledMetrics = 1;
        }
    }
}
