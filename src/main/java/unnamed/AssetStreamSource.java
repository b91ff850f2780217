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
    public final int count;
    public final String deviceId;
    public final String platform;
    public final ConcurrencyStreamService service;
    public final String streamType;
    public final String application;

    public AssetStreamSource(ConcurrencyStreamService concurrencyStreamService, String str, int i, String str2, String str3, String str4, String str5) {
        this.service = concurrencyStreamService;
        this.assetId = str;
        this.count = i;
        this.streamType = str2;
        this.deviceId = str3;
        this.platform = str4;
        this.application = str5;
    }

    @Override
    public final Single<ResponseEventApiModel> apply(kotlin.Unit obj) {
        try {
            final ConcurrencyStreamService concurrencyStreamService = this.service;
            final String str = this.assetId;
            final int i = this.count;
            final String str2 = this.streamType;
            final String str3 = this.deviceId;
            final String str4 = this.platform;
            final String str5 = this.application;
            kotlin.Unit unit = obj;
            Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
            Intrinsics.checkNotNullParameter(str, "$assetId");
            Intrinsics.checkNotNullParameter(str2, "$streamType");
            Intrinsics.checkNotNullParameter(str3, "$deviceId");
            Intrinsics.checkNotNullParameter(str4, "$platform");
            Intrinsics.checkNotNullParameter(str5, "$application");
            // Every captured value and the input are checked non-null before any stream is built.
            Intrinsics.checkNotNullParameter(unit, "it");
            // The connection's state drives the pipeline: each time it is open, until the answer
            // comes, the start event goes out; one that a stop closed meanwhile is opened again.
            Flowable<Boolean> source = concurrencyStreamService.connected.toFlowable(BackpressureStrategy.LATEST);
            Flowable<Boolean> open = source.doOnNext(connected -> {
                if (!connected) concurrencyStreamService.concurrencySocketEventSubject.onNext(ConcurrencyEvent.OPEN);
            }).filter(connected -> connected);
            StartPlaybackEventMapper startPlaybackEventMapper = new StartPlaybackEventMapper(concurrencyStreamService, str, i, str2, str3, str5);
            AssetStreamMapper assetStreamMapper = new AssetStreamMapper(concurrencyStreamService, str, i, str2, str3, str4, str5);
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
                        if (response.getSuccess()) concurrencyStreamService.stateSubject.onNext(new StreamState.Active(str, i, str2, str3, str5));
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
