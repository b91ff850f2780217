package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class IntTypeResolver implements ContentCallback {
    public static final IntTypeResolver INSTANCE = new IntTypeResolver();

    @Override
    public final Object invoke(Object arg) {
        TypeResolver it = (TypeResolver)arg;
        // the shared entry is read but not used
        PrimitiveTypeLookup.Entry entry = PrimitiveTypeLookup.Entry.INSTANCE;
        Preconditions.checkNotNull("<this>", it);
        return it.getPrimitiveType(PrimitiveType.INT);
    }
}
