/*
 * Records a lock-recording tracking event for a program. It then returns a completable that loads
 * the program and applies the enabled flag through ProgramEnableHandler, passed through m with the
 * single scheduler supplier.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

public final class ProgramSetupAction implements ComposeNodeFactory {
    public final RecordingRepository parent;
    public final String programId;
    public final String programName;
    public final boolean enabled;

    public ProgramSetupAction(RecordingRepository recordingRepository, String programId, String programName, boolean enabled) {
        this.parent = recordingRepository;
        this.programId = programId;
        this.programName = programName;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        RecordingRepository recordingRepository = this.parent;
        // Null fields fail these checks before any event is recorded.
        Intrinsics.checkNotNullParameter(recordingRepository, "this$0");
        String programId = this.programId;
        Intrinsics.checkNotNullParameter(programId, "$programId");
        String programName = this.programName;
        Intrinsics.checkNotNullParameter(programName, "$programName");
        // Recorded synchronously when invoke runs, not when the returned completable is
        // subscribed.
        recordingRepository.tracker.record(new LockRecordingEvent(programId, programName));
        return new SingleFlatMapCompletable(recordingRepository.programs.loadProgram(programId), new CallbackAdapter(6, new ProgramEnableHandler(recordingRepository, this.enabled))).m(SchedulerHolders.singleSupplier);
    }
}
