package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.api.events.v2.StartPlaybackEventApiModel;

/**
 * Captures the stream details so that, once a result arrives, a start-playback event can be sent.
 */
public final class StartPlaybackEventMapper implements SingleArgFunction {
    public final ConcurrencyStreamService service;
    public final java.lang.String assetId;
    public final int number;
    public final java.lang.String streamType;
    public final java.lang.String deviceId;
    public final java.lang.String application;

    public StartPlaybackEventMapper(ConcurrencyStreamService concurrencyStreamService, java.lang.String assetId, int number, java.lang.String streamType, java.lang.String deviceId, java.lang.String application) {
        this.service = concurrencyStreamService;
        this.assetId = assetId;
        this.number = number;
        this.streamType = streamType;
        this.deviceId = deviceId;
        this.application = application;
    }

    /**
     * Every captured field and the incoming result must be non-null, or Preconditions throws
     * before anything is sent.
     */
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        var result = (ResultEvent.Result) obj;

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

        // The first and last arguments are null and the fixed value 1 is passed; only the captured
        // fields vary between events.
        StartPlaybackEventApiModel startPlaybackEventApiModel = new StartPlaybackEventApiModel(null, assetId, this.number, streamType, deviceId, application, 1, null);

        LogRecorder logRecorder = concurrencyStreamService.concurrencyService;
        // Returns whatever the service's recorder returns for the send.
        return logRecorder.send(startPlaybackEventApiModel);
    }
}
