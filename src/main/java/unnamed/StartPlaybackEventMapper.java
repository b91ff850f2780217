package unnamed;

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
        Preconditions.checkNotNull("this$0", concurrencyStreamService);
        java.lang.String assetId = this.assetId;
        Preconditions.checkNotNull("$assetId", assetId);
        var streamType = this.streamType;
        Preconditions.checkNotNull("$streamType", streamType);
        java.lang.String deviceId = this.deviceId;
        Preconditions.checkNotNull("$deviceId", deviceId);
        java.lang.String application = this.application;
        Preconditions.checkNotNull("$application", application);
        Preconditions.checkNotNull("it", result);

        // The first and last arguments are null and the fixed value 1 is passed; only the captured
        // fields vary between events.
        StartPlaybackEventApiModel startPlaybackEventApiModel = new StartPlaybackEventApiModel(null, assetId, this.number, streamType, deviceId, application, 1, null);

        LogRecorder logRecorder = concurrencyStreamService.concurrencyService;
        // Returns whatever the service's recorder returns for the send.
        return logRecorder.send(startPlaybackEventApiModel);
    }
}
