/*
 * Counts frames per activity through a shared FrameStatsAggregator recorder. startRecording
 * prepares the recorder's metric arrays, registers its listener on the activity window, and sets
 * the recording flag. collectFrameMetrics needs that flag and sums slot 0 of the metrics into
 * totals. Calling collect before start only logs that there is no data and returns an empty
 * result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class FrameMetricsRecorder {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Activity activity;
    public final FrameStatsAggregator frameMetrics;
    public final HashMap listenerMap;
    public boolean recording;

    @VisibleForTesting
    public FrameMetricsRecorder() {
        throw null;
    }

    public FrameMetricsRecorder(Activity activity2) {
        FrameStatsAggregator aggregator = new FrameStatsAggregator();
        HashMap hashMap = new HashMap<>();
        this.recording = false;
        this.activity = activity2;
        this.frameMetrics = aggregator;
        this.listenerMap = hashMap;
    }

    /**
     * Returns empty when not recording or when slot 0 was never created. Otherwise it adds every
     * count to the total, counts with key above 16 to the second field, and counts with key above
     * 700 to the third. For {10:5, 20:3, 800:1} the result is (9, 4, 1), since 800 lands in both
     * the second and third sums.
     */
    public final OptionalValue<FrameCounts> collectFrameMetrics() {
        if (!this.recording) {
            logger.logNoData();
            return new OptionalValue<>();
        }
        SparseIntArray sparseIntArray = this.frameMetrics.recorder.metrics[0];
        if (sparseIntArray == null) {
            logger.logNoData();
            return new OptionalValue<>();
        }
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < sparseIntArray.size(); i4++) {
            int keyAt = sparseIntArray.keyAt(i4);
            int valueAt = sparseIntArray.valueAt(i4);
            i += valueAt;
            if (keyAt > 700) {
                i3 += valueAt;
            }
            if (keyAt > 16) {
                i2 += valueAt;
            }
        }
        return new OptionalValue<>(new FrameCounts(i, i2, i3));
    }

    /**
     * A second call while recording only logs a warning, so the listener is never registered
     * twice.
     */
    public final void startRecording() {
        boolean z = this.recording;
        Activity activity2 = this.activity;
        if (z) {
            logger.warn("FrameMetricsAggregator is already recording %s", new Object[]{activity2.getClass().getSimpleName()});
            return;
        }
        FrameStatsAggregator.Recorder recorder = this.frameMetrics.recorder;
        recorder.getClass();
        // The handler thread is created and started only when none exists, so later calls reuse
        // the same thread and handler.
        if (((FrameStatsAggregator.Recorder) null).handlerThread == null) {
            (((FrameStatsAggregator.Recorder) null).handlerThread = new HandlerThread("FrameMetricsAggregator")).start();
            ((FrameStatsAggregator.Recorder) null).handler = new Handler(((FrameStatsAggregator.Recorder) null).handlerThread.getLooper());
        }
        // Walks the nine slots 0 through 8. A slot gets a new array only if it is empty and its
        // bit in trackingFlags is set; trackingFlags 0b101 fills slots 0 and 2. Existing arrays
        // are kept, so counts accumulate.
        for (int i = 0; i <= 8; i++) {
            SparseIntArray[] metrics = recorder.metrics;
            if (metrics[i] == null && (recorder.trackingFlags & (1 << i)) != 0) {
                metrics[i] = new SparseIntArray();
            }
        }
        // Frame callbacks for this window are delivered on the handler's background thread.
        activity2.getWindow().addOnFrameMetricsAvailableListener(recorder.listener, ((FrameStatsAggregator.Recorder) null).handler);
        // A weak reference does not keep the activity from being garbage collected.
        recorder.activities.add(new WeakReference(activity2));
        // Set only after registration succeeds, so collectFrameMetrics sees data only once the
        // listener is attached.
        this.recording = true;
    }
}
