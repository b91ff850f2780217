/*
 * Stateless function object, shared through INSTANCE, that unwraps a ValueWrapper and returns its
 * value cast to a Collection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public final class CollectionSelector implements ContentCallback {
    public static final CollectionSelector INSTANCE = new CollectionSelector();

    @Override
    public final Object invoke(Object obj0) {
        ValueWrapper loaded = (ValueWrapper) obj0;
        int scopeMode = DeclarationScope.MODE;
        // A null argument throws here, and a value that is not a Collection fails the cast.
        Intrinsics.checkNotNullParameter(loaded, "it");
        return (Collection) loaded.getValue();
    }
}
