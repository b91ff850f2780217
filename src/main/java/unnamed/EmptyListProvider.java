/*
 * Stateless singleton Function0 whose invoke returns Kotlin's shared empty list on every call, so
 * callers can share INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class EmptyListProvider implements Function0 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final Object invoke() {
        Set<KotlinClassHeader.Kind> kinds = HeaderKinds.classKinds;
        return EmptyList.INSTANCE;
    }
}
