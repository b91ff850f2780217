/*
 * Stateless function, shared through INSTANCE, that takes a TypeResolver and returns its primitive
 * type for INT.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class IntTypeResolver implements ContentCallback {
    public static final IntTypeResolver INSTANCE = new IntTypeResolver();

    @Override
    public final Object invoke(Object arg) {
        TypeResolver it = (TypeResolver)arg;
        // the shared entry is read but not used
        PrimitiveTypeLookup.Entry entry = PrimitiveTypeLookup.Entry.INSTANCE;
        // The cast above lets null through, so a null argument fails here instead.
        Intrinsics.checkNotNullParameter(it, "<this>");
        return it.getPrimitiveType(PrimitiveType.INT);
    }
}
