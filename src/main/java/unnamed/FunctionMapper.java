package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel;
import dk.torletro.tvuniverse.sortchannels.SortChannelsState;

import java.net.HttpURLConnection;
import timber.log.Timber;

public final class FunctionMapper implements ContentCallback {
    public final int kind;

    public FunctionMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((HttpURLConnection) object, "<this>");
                // Only the null check runs here; the connection is left as it is.
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) object;
                Timber.e(th);
                return Unit.INSTANCE;
            case 2:
                // sneakyThrow rethrows the argument unchanged, so this never completes normally;
                // the outer throw only tells the compiler that the branch ends.
                throw sneakyThrow((Throwable) object);
            case 3:
                Throwable error = (Throwable) object;
                Intrinsics.checkNotNullParameter(error, "it");
                // Turns a failure into a state value instead of propagating it, so the caller
                // receives the error as data.
                return new FetchState.Failure(error);
            case 4:
                DescriptorBuilder builder = (DescriptorBuilder) object;
                Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(new PrimitiveDescriptorProvider()));
                DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(new NullDescriptorProvider()));
                DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(new LiteralDescriptorProvider(0)));
                DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(new ObjectDescriptorProvider()));
                DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(new ArrayDescriptorProvider(0)));
                return Unit.INSTANCE;
            case 5:
                return ((SynopsisUiModel) object).getPrimaryData().getTitle();
            case 6:
                Throwable th2 = (Throwable) object;
                Timber.e(th2);
                return Unit.INSTANCE;
            default:
                return ((SortChannelsState) object) instanceof SortChannelsState.Error;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
