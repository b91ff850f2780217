/*
 * Callable that applies a stored numeric id to the recording service of a series repository. It
 * either sets that id as a listener chunk, or cancels and then restores the recording with that
 * id, and returns the service.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class DelayedValueTask implements Callable {
    public final SeriesRepository responseContext;
    public final boolean asChunk;
    public final long value;

    public DelayedValueTask(SeriesRepository responseContext, boolean z, long j) {
        this.responseContext = responseContext;
        this.asChunk = z;
        this.value = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SeriesRepository responseContext = this.responseContext;
        Intrinsics.checkNotNullParameter(responseContext, "");
        RecordingService recordingService = responseContext.recordingService;
        boolean z = this.asChunk;
        long j = this.value;
        // The id is passed as its decimal text, so 42 becomes "42". When asChunk is false, the
        // cancel always runs before the restore, on the same id.
        if (z) {
            recordingService.setListener(new StringChunk(String.valueOf(j)));
        } else {
            recordingService.cancelRecording(String.valueOf(j));
            recordingService.restoreRecording(String.valueOf(j));
        }
        return recordingService;
    }
}
