/*
 * Resolves the type parameters held for a class descriptor, each through the context's type
 * resolver. The results go into a new list in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

public final class TypeParametersProvider implements ComposeNodeFactory {
    public final ClassDescriptor2 owner;

    public TypeParametersProvider(ClassDescriptor2 descriptor) {
        this.owner = descriptor;
    }

    @Override
    public final Object invoke() {
        ClassDescriptor2 descriptor = this.owner;
        Intrinsics.checkNotNullParameter(descriptor, "this$0");
        TypeParameterHolder typeParameterHolder = descriptor.holder;
        ArrayList typeParameters = typeParameterHolder.getTypeParameters();
        // The result list is presized from ListUtils.sizeOrDefault with a default of 10.
        ArrayList resolvedParameters = new ArrayList(ListUtils.sizeOrDefault(typeParameters, 10));
        Iterator iterator = typeParameters.iterator();
        while (iterator.hasNext()) {
            TypeParameterDescriptor parameter = (TypeParameterDescriptor) iterator.next();
            // The resolver is read from the context again on every iteration.
            FrontendAbstractResolver frontendAbstractResolver = descriptor.context.typeResolver;
            ResolvedTypeParameter resolved = frontendAbstractResolver.resolve(parameter);
            if (resolved == null) {
                // Each parameter comes from this class's own holder, so a null result is treated
                // as an internal inconsistency. It throws AssertionError and aborts the whole
                // list.
                throw new AssertionError("Parameter " + parameter + " surely belongs to class " + typeParameterHolder + ", so it must be resolved");
            }
            resolvedParameters.add(resolved);
        }
        return resolvedParameters;
    }
}
