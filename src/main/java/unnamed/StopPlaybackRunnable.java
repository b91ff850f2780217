/*
 * An Rx Action that reports the end of playback for the stream the service is tracking. It reads
 * the state subject's current value and acts only on an Active state. It then sends a STOPPLAYBACK
 * event with that state's asset, channel, stream type, device and application. Any other state,
 * including a null value, sends nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.api.events.EventType;
import dk.torletro.concurrency.api.events.v2.StopPlaybackEventApiModel;
import io.reactivex.functions.Action;

public final class StopPlaybackRunnable implements Action {
    public final ConcurrencyStreamService owner;

    public StopPlaybackRunnable(ConcurrencyStreamService concurrencyStreamService) {
        this.owner = concurrencyStreamService;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ConcurrencyStreamService concurrencyStreamService = this.owner;
        // Throws if the owning service is null, before any state is read.
        Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
        StreamState state = concurrencyStreamService.stateSubject.getValue();
        // instanceof is false for null, so a subject with no value yet sends nothing.
        if (state instanceof StreamState.Active) {
            StreamState.Active active = (StreamState.Active) state;
            String assetId = active.assetId;
            String application = active.application;
            int channelId = active.channelId;
            String streamType = active.streamType;
            String deviceId = active.deviceId;
            // The stop names the stream as its start did.
            concurrencyStreamService.concurrencyService.sendStop(new StopPlaybackEventApiModel(EventType.STOPPLAYBACK.getValue(), assetId, channelId, streamType, deviceId, application));
        }
    }
}
