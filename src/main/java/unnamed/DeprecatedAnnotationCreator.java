/*
 * Given a TypeDescriptor, builds an invariant projected type from its type constructor and the
 * type held by the stored resolver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class DeprecatedAnnotationCreator implements ContentCallback {
    public final TypeResolver resolver;

    public DeprecatedAnnotationCreator(TypeResolver typeResolver) {
        this.resolver = typeResolver;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        TypeDescriptor module = (TypeDescriptor) obj;
        TypeResolver typeResolver = this.resolver;
        Intrinsics.checkNotNullParameter(typeResolver, "$this_createDeprecatedAnnotation");
        Intrinsics.checkNotNullParameter(module, "module");
        // INVARIANT variance means the projection is neither in nor out, so the resolver's type is
        // used exactly as given.
        return module.getTypeConstructor().createProjectedType(Variance.INVARIANT, typeResolver.getType());
    }
}
