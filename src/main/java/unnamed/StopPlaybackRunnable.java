package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.api.events.v2.StopPlaybackEventApiModel;

/**
 * Sends a stop-playback event for the current stream.
 */
public final class StopPlaybackRunnable implements CompletableAction {
    public final ConcurrencyStreamService owner;

    public StopPlaybackRunnable(ConcurrencyStreamService concurrencyStreamService) {
        this.owner = concurrencyStreamService;
    }

    @Override // unnamed.CompletableAction
    public final void run() {
        ConcurrencyStreamService concurrencyStreamService = this.owner;
        Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
        StreamState state = concurrencyStreamService.stateSubject.getValue();
        // Nothing is sent unless the stream state is Active, so calling this in any other state
        // does nothing.
        if (state instanceof StreamState.Active) {
            StreamState.Active active = (StreamState.Active) state;
            String str = active.streamId;
            String str2 = active.sessionId;
            int i = active.streamType;
            String str3 = active.deviceId;
            String str4 = active.profileId;
            // The argument order differs from the field order: sessionId goes after profileId, and
            // the type comes second. Keep this order if the model changes.
            concurrencyStreamService.concurrencyService.sendEvent(new StopPlaybackEventApiModel(null, str, i, str3, str4, str2, 1, null));
        }
    }
}
