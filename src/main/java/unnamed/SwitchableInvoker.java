/*
 * Defers one of two lookups until invoke, chosen by mode. Mode 0 passes the captured descriptor's
 * w value and the enum entry to h, reached through the descriptor's l.a.e_3 chain, and hands the
 * result to kotlin.collections.d.A0. Any other mode looks up the LazyClassDescriptor's source in
 * the context's resolver cache and returns its computed value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public final class SwitchableInvoker implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public SwitchableInvoker(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DeserializedClassDescriptor deserializedClassDescriptor = (DeserializedClassDescriptor) this.first;
                // Each branch null-checks both captured objects before use, reporting the given
                // name on failure.
                Intrinsics.checkNotNullParameter(deserializedClassDescriptor, "this$0");
                ProtoBuf$EnumEntry protoBuf$EnumEntry = (ProtoBuf$EnumEntry) this.second;
                return kotlin.collections.d.A0(deserializedClassDescriptor.l.a.e_3.h(deserializedClassDescriptor.w, protoBuf$EnumEntry));
            }
            default: {
                ResolutionContext context = (ResolutionContext) this.first;
                Intrinsics.checkNotNullParameter(context, "$c");
                LazyClassDescriptor descriptor = (LazyClassDescriptor) this.second;
                Intrinsics.checkNotNullParameter(descriptor, "this$0");
                return context.components.resolver.cache.lookup(descriptor.source).compute();
            }
        }
    }
}
