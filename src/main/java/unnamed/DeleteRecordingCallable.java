/*
 * Wraps the deletion of one recording in a Callable: call() turns the stored id into decimal text
 * and asks the owning repository's recording service first to cancel and then to remove that
 * recording.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class DeleteRecordingCallable implements Callable {
    public final SeriesRepository owner;
    public final long id;

    public DeleteRecordingCallable(SeriesRepository owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SeriesRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        long recordingId = this.id;
        String recordingIdText = String.valueOf(recordingId);
        RecordingService recordingService = owner.recordingService;
        recordingService.cancelRecording(recordingIdText);
        recordingService.removeRecording(String.valueOf(recordingId));
        // The result is the service object itself, not a status of the deletion.
        return recordingService;
    }
}
