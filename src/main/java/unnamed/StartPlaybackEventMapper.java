package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.api.events.EventType;
import dk.torletro.concurrency.api.events.v2.StartPlaybackEventApiModel;
import io.reactivex.functions.Predicate;

/**
 * Captures the stream details so that, once the connection is open, a start-playback event can be sent.
 */
public final class StartPlaybackEventMapper implements Predicate<Object> {
    public final ConcurrencyStreamService service;
    public final java.lang.String assetId;
    public final int channelId;
    public final java.lang.String streamType;
    public final java.lang.String deviceId;
    public final java.lang.String application;

    public StartPlaybackEventMapper(ConcurrencyStreamService concurrencyStreamService, java.lang.String assetId, int channelId, java.lang.String streamType, java.lang.String deviceId, java.lang.String application) {
        this.service = concurrencyStreamService;
        this.assetId = assetId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.deviceId = deviceId;
        this.application = application;
    }

    /**
     * Every captured field and the incoming result must be non-null, or Intrinsics throws
     * before anything is sent.
     */
    @Override
    public final boolean test(java.lang.Object result) {
        ConcurrencyStreamService concurrencyStreamService = service;
        Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
        java.lang.String assetId = this.assetId;
        Intrinsics.checkNotNullParameter(assetId, "$assetId");
        var streamType = this.streamType;
        Intrinsics.checkNotNullParameter(streamType, "$streamType");
        java.lang.String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        java.lang.String application = this.application;
        Intrinsics.checkNotNullParameter(application, "$application");
        Intrinsics.checkNotNullParameter(result, "it");

        // Only the captured fields vary between events; the event name is the start's.
        StartPlaybackEventApiModel startPlaybackEventApiModel = new StartPlaybackEventApiModel(EventType.STARTPLAYBACK.getValue(), assetId, this.channelId, streamType, deviceId, application);

        PlaybackApi logRecorder = concurrencyStreamService.concurrencyService;
        // Passes when the websocket took the event.
        return logRecorder.sendStart(startPlaybackEventApiModel);
    }
}
