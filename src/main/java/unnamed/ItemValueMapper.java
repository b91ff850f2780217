/*
 * A stateless singleton callback that returns value() of the TypeResolver it is given. A null
 * argument fails the non-null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemValueMapper implements ContentCallback {
    public static final ItemValueMapper INSTANCE = new ItemValueMapper();

    @Override
    public final Object invoke(Object obj) {
        TypeResolver typeResolver = (TypeResolver) obj;
        ValueModes.Mode mode = ValueModes.Mode.DEFAULT;
        Intrinsics.checkNotNullParameter(typeResolver, "<this>");
        return typeResolver.value();
    }
}
