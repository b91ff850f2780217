package unnamed;

import dk.torletro.concurrency.api.events.v2.ResponseEventApiModel;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Builds the start-stream pipeline for one asset, run after the unit signal it receives (the
 * connection is opening).
 */
public final class AssetStreamSource implements Function<kotlin.Unit, Single<ResponseEventApiModel>> {
    public final String assetId;
    public final int channelId;
    public final String deviceId;
    public final String platform;
    public final ConcurrencyStreamService service;
    public final String streamType;
    public final String application;

    public AssetStreamSource(ConcurrencyStreamService concurrencyStreamService, String assetId, int channelId, String streamType, String deviceId, String platform, String application) {
        this.service = concurrencyStreamService;
        this.assetId = assetId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.deviceId = deviceId;
        this.platform = platform;
        this.application = application;
    }

    @Override
    public final Single<ResponseEventApiModel> apply(kotlin.Unit obj) {
        try {
            final ConcurrencyStreamService concurrencyStreamService = this.service;
            final String assetId = this.assetId;
            final int channelId = this.channelId;
            final String streamType = this.streamType;
            final String deviceId = this.deviceId;
            final String platform = this.platform;
            final String application = this.application;
            kotlin.Unit unit = obj;
            Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
            Intrinsics.checkNotNullParameter(assetId, "$assetId");
            Intrinsics.checkNotNullParameter(streamType, "$streamType");
            Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
            Intrinsics.checkNotNullParameter(platform, "$platform");
            Intrinsics.checkNotNullParameter(application, "$application");
            // Every captured value and the input are checked non-null before any stream is built.
            Intrinsics.checkNotNullParameter(unit, "it");
            // The connection's state drives the pipeline: each time it is open, until the answer
            // comes, the start event goes out; one that a stop closed meanwhile is opened again.
            Flowable<Boolean> source = concurrencyStreamService.connected.toFlowable(BackpressureStrategy.LATEST);
            Flowable<Boolean> open = source.doOnNext(connected -> {
                if (!connected) concurrencyStreamService.concurrencySocketEventSubject.onNext(ConcurrencyEvent.OPEN);
            }).filter(connected -> connected);
            StartPlaybackEventMapper startPlaybackEventMapper = new StartPlaybackEventMapper(concurrencyStreamService, assetId, channelId, streamType, deviceId, application);
            AssetStreamMapper assetStreamMapper = new AssetStreamMapper(concurrencyStreamService, assetId, channelId, streamType, deviceId, platform, application);
            // The answers are followed before the start goes out (merge subscribes in order), so
            // the backend's answer cannot be missed.
            Flowable<ResponseEventApiModel> answers = assetStreamMapper.apply(kotlin.Unit.INSTANCE);
            Flowable<ResponseEventApiModel> start = open.filter(startPlaybackEventMapper).ignoreElements().toFlowable();
            // Only the first answer is taken as a single value, within the session's timeout.
            Single<ResponseEventApiModel> answer = Flowable.merge(answers, start).firstOrError()
                    .timeout(concurrencyStreamService.timeoutSeconds, TimeUnit.SECONDS, Schedulers.computation());
            // A stream let start is kept as the session's, which its stop names again; a failed
            // start closes the connection.
            return answer
                    .doOnSuccess(response -> {
                        if (response.getSuccess()) concurrencyStreamService.stateSubject.onNext(new StreamState.Active(assetId, channelId, streamType, deviceId, application));
                    })
                    .doOnError(error -> concurrencyStreamService.concurrencySocketEventSubject.onNext(ConcurrencyEvent.CLOSE));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
