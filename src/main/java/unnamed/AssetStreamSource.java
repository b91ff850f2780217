package unnamed;

import kotlin.jvm.functions.Function1;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.internal.operators.single.SingleTimeout;

import java.util.concurrent.TimeUnit;

/**
 * Builds the start-stream pipeline for one asset, run after the unit signal it receives.
 */
public final class AssetStreamSource implements Function1 {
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
    public final Object invoke(Object obj) {
        try {
            final ConcurrencyStreamService concurrencyStreamService = this.service;
            final String str = this.assetId;
            final int i = this.count;
            final String str2 = this.streamType;
            final String str3 = this.deviceId;
            final String str4 = this.platform;
            final String str5 = this.application;
            Unit unit = (Unit) obj;
            Intrinsics.checkNotNullParameter(concurrencyStreamService, "this$0");
            Intrinsics.checkNotNullParameter(str, "$assetId");
            Intrinsics.checkNotNullParameter(str2, "$streamType");
            Intrinsics.checkNotNullParameter(str3, "$deviceId");
            Intrinsics.checkNotNullParameter(str4, "$platform");
            Intrinsics.checkNotNullParameter(str5, "$application");
            // Every captured value and the input are checked non-null before any stream is built.
            Intrinsics.checkNotNullParameter(unit, "it");
            ConcurrencyService concurrencyService = concurrencyStreamService.concurrencyService;
            // The keep-alive stream drives the pipeline; each emission passes a side-effect action
            // on the service first.
            FlowableSource source = concurrencyService.keepAlive();
            ServiceAction serviceAction = new ServiceAction(3, concurrencyStreamService);
            ActionConsumer actionConsumer = new ActionConsumer(3, serviceAction);
            RxFunctions.EmptyAction emptyAction = RxFunctions.EMPTY_ACTION;
            source.getClass();
            PeekFlowable peekFlowable = new PeekFlowable(source, actionConsumer, emptyAction);
            ResponseLambda responseLambda = new ResponseLambda(5);
            FunctionWrapper functionWrapper = new FunctionWrapper(7, responseLambda);
            MapFlowable mapFlowable = new MapFlowable(peekFlowable, functionWrapper);
            // Only events matching this asset, count, stream type, device and application pass the
            // filter; platform is not used here.
            StartPlaybackEventMapper startPlaybackEventMapper = new StartPlaybackEventMapper(concurrencyStreamService, str, i, str2, str3, str5);
            FilterWrapper filterWrapper = new FilterWrapper(3, startPlaybackEventMapper);
            FilterFlowable filterFlowable = new FilterFlowable(mapFlowable, filterWrapper);
            ResultLambda resultLambda = new ResultLambda(5);
            MapperWrapper mapperWrapper = new MapperWrapper(5, resultLambda);
            MapFlowable mapFlowable2 = new MapFlowable(filterFlowable, mapperWrapper);
            AssetStreamMapper assetStreamMapper = new AssetStreamMapper(concurrencyStreamService, str, i, str2, str3, str4, str5);
            FlatMapWrapper flatMapWrapper = new FlatMapWrapper(4, assetStreamMapper);
            // The default buffer size doubles as max concurrency and prefetch; both must be
            // positive.
            int i2 = FlowableSource.bufferSize;
            Preconditions3.requirePositive(i2, "maxConcurrency");
            Preconditions3.requirePositive(i2, "bufferSize");
            FlowableSource flowableFlatMap;
            // A scalar source is flattened directly; a null scalar becomes an empty flowable and
            // emits nothing.
            if ((Object) mapFlowable2 instanceof ScalarSource) {
                Object value = ((ScalarSource) (Object) mapFlowable2).call();
                if (value == null) {
                    flowableFlatMap = EmptyFlowable.INSTANCE;
                } else {
                    flowableFlatMap = new ScalarFlowables.ScalarFlatMap(value, flatMapWrapper);
                }
            } else {
                flowableFlatMap = new FlowableFlatMap(mapFlowable2, flatMapWrapper, i2, i2);
            }
            flowableFlatMap.getClass();
            // Only the first flat-mapped result is taken as a single value.
            FlowableToSingle flowableToSingle = new FlowableToSingle(flowableFlatMap);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Scheduler scheduler = SchedulerRegistry.defaultScheduler;
            Preconditions3.requireNonNull("unit is null", timeUnit);
            Preconditions3.requireNonNull("scheduler is null", scheduler);
            // Timeout is measured in seconds on the default scheduler.
            SingleTimeout singleTimeout = new SingleTimeout(flowableToSingle, timeUnit, scheduler);
            AssetCacheWriter assetCacheWriter = new AssetCacheWriter(concurrencyStreamService, i, str);
            // A success is written to the asset cache by the handler, and the outer callback is
            // bound to the service.
            return new SingleWithCallback(new SingleWithHandler(singleTimeout, new HandlerWrapper(5, assetCacheWriter)), new CallbackAdapter5(8, new FunctionHolder(5, concurrencyStreamService)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
