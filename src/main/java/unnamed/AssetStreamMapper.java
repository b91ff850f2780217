package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AssetStreamMapper implements ObjectFunction {
    public final ConcurrencyStreamService service;
    public final String assetId;
    public final int number;
    public final String streamType;
    public final String deviceId;
    public final String platform;
    public final String application;

    public AssetStreamMapper(ConcurrencyStreamService service, String assetId, int number, String streamType, String deviceId, String platform, String application) {
        this.service = service;
        this.assetId = assetId;
        this.number = number;
        this.streamType = streamType;
        this.deviceId = deviceId;
        this.platform = platform;
        this.application = application;
    }

    @Override
    public final Object invoke(Object p0) {
        // The Boolean argument is only null-checked; its value does not affect the result.
        Boolean it = (Boolean) p0;
        ConcurrencyStreamService service = this.service;
        // Every captured value is null-checked before use, in field order, with the incoming
        // argument checked last.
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
        // A fresh source is loaded from the repository on every invocation, so each call builds an
        // independent chain.
        ReactiveSource source = service.repository.load();
        AssetStreamRequest request = new AssetStreamRequest(service, assetId, this.number, streamType, deviceId, platform, application);
        FunctionAdapter adapter = new FunctionAdapter(6, request);
        // throws if the source is null
        source.getClass();
        // The request adapter runs on the loaded source, and the result is wrapped so the
        // service-backed fallback applies to the whole chain.
        ChainedSource chained = new ChainedSource<>(source, adapter);
        ServiceFunction fallback = new ServiceFunction(7, service);
        FunctionWrapper wrapper = new FunctionWrapper(7, fallback);
        return new WrappedSource<>(chained, wrapper);
    }
}
