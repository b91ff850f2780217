/*
 * Shared predicate callback that returns a boxed Boolean telling whether the given SourceBase is
 * an instance of the descriptors type a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IsClassDescriptorPredicate implements ContentCallback {
    public static final IsClassDescriptorPredicate INSTANCE = new IsClassDescriptorPredicate();

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        SourceBase it = (SourceBase) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof kotlin.reflect.jvm.internal.impl.descriptors.a;
    }
}
