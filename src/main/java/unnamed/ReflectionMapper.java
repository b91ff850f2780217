/*
 * Function object with two fixed behaviours chosen by kind. Kind 0 takes a Java Class, looks up
 * its KClassImpl and builds a type from it with empty lists and false. Any other kind takes a
 * parameter and maps its declared type through JavaTypeMapper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.KClassImpl;

public final class ReflectionMapper implements ContentCallback
{
    /**
     * Shared instances: kind 0 expects Class inputs and kind 1 expects ReflectParameter inputs.
     */
    public static final ReflectionMapper JAVA_CLASS_MAPPER;
    public static final ReflectionMapper TYPE_MAPPER;
    public final int kind;
    
    static {
        JAVA_CLASS_MAPPER = new ReflectionMapper(0);
        TYPE_MAPPER = new ReflectionMapper(1);
    }
    
    public ReflectionMapper(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // Any kind other than 0 takes the default branch, so a mapper built with 5 behaves like
        // TYPE_MAPPER.
        switch (this.kind) {
            case 0: {
                final Class clazz = (Class)o;
                final KClassCache cache = KClassLookup.CACHE;
                Intrinsics.checkNotNullParameter(clazz, "it");
                final KClassImpl kClass = KClassLookup.getKClass(clazz);
                final EmptyList emptyList = EmptyList.INSTANCE;
                return KTypeFactory.createType(kClass, emptyList, false, emptyList);
            }
            default: {
                // A non-ReflectParameter input throws ClassCastException, and a null result from
                // getType fails the Kotlin not-null check.
                final TypedDescriptor parameterDescriptor = (ReflectParameter)o;
                final JavaTypeMode mode = JavaTypeMapper.DEFAULT_MODE;
                final TypeDescriptor2 type = parameterDescriptor.getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                return JavaTypeMapper.mapType(type);
            }
        }
    }
}
