/*
 * Subscribes, per incoming signal, to the concurrency service's stream of response events for one
 * asset session, and logs every answer through the service's heartbeat policy. The captured
 * session values are null-checked on each call before the stream is requested. Only the asset id
 * goes into the log text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.api.events.v2.ResponseEventApiModel;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class AssetStreamMapper implements Function<Object, Flowable<ResponseEventApiModel>> {
    /**
     * Provides both the response stream and the optional heartbeat policy used for logging.
     */
    public final ConcurrencyStreamService service;
    public final String assetId;
    public final int channelId;
    public final String streamType;
    public final String deviceId;
    public final String platform;
    public final String application;

    public AssetStreamMapper(ConcurrencyStreamService service, String assetId, int channelId, String streamType, String deviceId, String platform, String application) {
        this.service = service;
        this.assetId = assetId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.deviceId = deviceId;
        this.platform = platform;
        this.application = application;
    }

    @Override
    public final Flowable<ResponseEventApiModel> apply(Object signal) {
        // The argument is only null-checked; its value does not affect the result.
        Object it = signal;
        ConcurrencyStreamService service = this.service;
        // A null captured value fails here with an exception, before any stream is requested.
        Intrinsics.checkNotNullParameter(service, "this$0");
        String assetId = this.assetId;
        Intrinsics.checkNotNullParameter(assetId, "$assetId");
        String streamType = this.streamType;
        Intrinsics.checkNotNullParameter(streamType, "$streamType");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        String platform = this.platform;
        Intrinsics.checkNotNullParameter(platform, "$platform");
        String application = this.application;
        Intrinsics.checkNotNullParameter(application, "$application");
        Intrinsics.checkNotNullParameter(it, "it");
        // The backend's answers to this session's events, followed anew on every invocation.
        Flowable<ResponseEventApiModel> source = service.concurrencyService.observeResponses();
        // The answer is logged where the session logs.
        return source.doOnNext(answer -> {
            // With no heartbeat policy set, logging is skipped and the answer still passes
            // downstream unchanged. For asset "a1", the log line is "start a1: " followed by the
            // answer's string form.
            if (service.heartbeatPolicy != null) service.heartbeatPolicy.log("ConcurrencyStreamService", "start " + assetId + ": " + answer);
        });
    }
}
