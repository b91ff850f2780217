/*
 * Builds three lookups between Kotlin primitive types and their array types on each invoke, using
 * the resolver. For each PrimitiveType, it resolves the type name and the array type name to
 * annotated types. It then records primitive to array type, element type to array type, and array
 * type back to element type. The three maps are returned wrapped in a PrimitiveTypeMaps.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class PrimitiveTypeMapsFactory implements ComposeNodeFactory {
    public final TypeResolver resolver;

    public PrimitiveTypeMapsFactory(TypeResolver typeResolver) {
        this.resolver = typeResolver;
    }

    @Override
    public final Object invoke() {
        EnumMap enumMap = new EnumMap(PrimitiveType.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            String typeName = primitiveType.getTypeName().b();
            TypeResolver typeResolver = this.resolver;
            // A missing name is reported through throwInvalidArgument(47) and a missing resolved
            // type through throwInvalidArgument(48); the throw null after each call ends the loop
            // if that call returns.
            if (typeName == null) {
                TypeResolver.throwInvalidArgument(47);
                throw null;
            }
            AnnotatedKotlinType annotatedType = typeResolver.resolveType(typeName).toAnnotatedType();
            if (annotatedType == null) {
                TypeResolver.throwInvalidArgument(48);
                throw null;
            }
            String arrayTypeName = primitiveType.getArrayTypeName().b();
            if (arrayTypeName == null) {
                TypeResolver.throwInvalidArgument(47);
                throw null;
            }
            AnnotatedKotlinType annotatedType2 = typeResolver.resolveType(arrayTypeName).toAnnotatedType();
            if (annotatedType2 == null) {
                TypeResolver.throwInvalidArgument(48);
                throw null;
            }
            enumMap.put(primitiveType, annotatedType2);
            hashMap.put(annotatedType, annotatedType2);
            hashMap2.put(annotatedType2, annotatedType);
        }
        return new TypeResolver.PrimitiveTypeMaps(enumMap, hashMap, hashMap2);
    }
}
