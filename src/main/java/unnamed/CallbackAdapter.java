/*
 * Lets one stored target act as a value consumer, a result listener or a value mapper, with
 * caseIndex choosing how the target is cast and called. accept passes each value to the matching
 * function type and drops the result. apply returns the function's result, cast to a type chosen
 * by the case. onResult always treats the target as a NativeComponentHolder and stores the
 * provided component in its reference.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import dk.soltanex.common.drm.DeviceStatus;
import dk.soltanex.progress.ProgressListCallback;

public final class CallbackAdapter implements ValueConsumer, ResultProvider.ResultListener, ValueMapper {
    public final int caseIndex;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // unnamed.ResultProvider.ResultListener
    public void onResult(ValueSource transform) {
        NativeComponentHolder this$0 = (NativeComponentHolder) this.target;
        this$0.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        Object p0 = transform.get();
        // The value from transform replaces whatever componentRef held before; it must be a
        // NativeComponent or the cast throws.
        this$0.componentRef.set((NativeComponent) p0);
    }

    @Override // unnamed.ValueConsumer
    public void accept(Object obj) {
        // The index fixed at construction must match the target's real type, because each branch
        // casts it; for example, index 4 needs an EventFunction.
        switch (this.caseIndex) {
            case 0:
                ((MappingFunction) this.target).invoke(obj);
                return;
            case 1:
                ((ConsumerFunction) this.target).invoke(obj);
                return;
            case 2:
                ((MappingFunction) this.target).invoke(obj);
                return;
            case 3:
            case 5:
            case 6:
            case 7:
            // Indices 3, 5, 6 and 7, and any value outside 0 to 8, all treat the target as a
            // non-null ContentCallback.
            default:
                ContentCallback contentCallback = (ContentCallback) this.target;
                Intrinsics.checkNotNullParameter(contentCallback, "$tmp0");
                contentCallback.invoke(obj);
                return;
            case 4:
                ((EventFunction) this.target).invoke(obj);
                return;
            case 8:
                ((MappingFunction) this.target).invoke(obj);
                return;
        }
    }

    @Override // unnamed.ValueMapper
    public Object apply(Object p0) {
        switch (this.caseIndex) {
            case 5:
                MappingFunction mapper = (MappingFunction) this.target;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (MappedResult) mapper.invoke(p0);
            case 6:
                PageFunction pageFunction = (PageFunction) this.target;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (PageData) pageFunction.invoke(p0);
            case 7:
                ProgressListCallback progressListCallback = (ProgressListCallback) this.target;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (qk6) progressListCallback.invoke(p0);
            // Every index except 5, 6 and 7, including 0 to 4 and 8, casts the result to
            // DeviceStatus; p0 must be non-null in every branch.
            default:
                MappingFunction statusMapper = (MappingFunction) this.target;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (DeviceStatus) statusMapper.invoke(p0);
        }
    }
}
