/*
 * Deferred check run through invoke. It rejects a null descriptor, and when DescriptorUtilsKt.f
 * returns non-null it dereferences the context's component settings, which throws if they are
 * null. It always returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorCheck implements ComposeNodeFactory {
    public final LazyDescriptor descriptor;

    public DescriptorCheck(LazyDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        LazyDescriptor descriptor = this.descriptor;
        Intrinsics.checkNotNullParameter(descriptor, "");
        if (DescriptorUtilsKt.f(descriptor) != null) {
            descriptor.context.components.settings.getClass();
        }

        return null;
    }
}
