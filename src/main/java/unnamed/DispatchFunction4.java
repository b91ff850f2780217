/*
 * One callback class serves three unrelated jobs, and the kind given at construction picks the
 * job. Kind 0 builds an object from a lazy class descriptor. Kind 1 builds a placeholder
 * descriptor for a missing class. Any other kind declares a function signature on a builder. The
 * owner must be the type that the chosen kind casts it to, and so must the argument passed to
 * invoke, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class DispatchFunction4 implements ContentCallback {
    public final int kind;
    public final Object owner;

    public DispatchFunction4(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                kotlin.reflect.jvm.internal.impl.types.checker.d refiner = (kotlin.reflect.jvm.internal.impl.types.checker.d) obj;
                LazyClassDescriptor descriptor = (LazyClassDescriptor) this.owner;
                Intrinsics.checkNotNullParameter(descriptor, "this$0");
                Intrinsics.checkNotNullParameter(refiner, "it");
                // The refiner is only null-checked and is not used; the fourth argument is true
                // when the descriptor has an optionalOwner.
                return new kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a(descriptor.context, descriptor, descriptor.jClass, descriptor.optionalOwner != null, descriptor.unsubstitutedScope);
            case 1:
                MissingClasses.ClassRequest request = (MissingClasses.ClassRequest) obj;
                MissingClasses missingClasses = (MissingClasses) this.owner;
                Intrinsics.checkNotNullParameter(missingClasses, "this$0");
                Intrinsics.checkNotNullParameter(request, "<destruct>");
                LayoutInfo info = request.classKey;
                // A local class cannot be given a placeholder, so the request fails.
                if (info.local) {
                    throw new UnsupportedOperationException("Unresolved local class: " + info);
                }
                LayoutInfo outer = info.outer();
                List<Integer> list = request.typeParameterCounts;
                // A nested class gets its container by a recursive classFor call on the outer key.
                // A top-level class gets its container from packageLookup, using the package key.
                ClassContainer container = outer != null ? missingClasses.classFor(outer, kotlin.collections.d.R(1, list))
                        : (ClassContainer) ((LockBasedStorageManager.k) missingClasses.packageLookup).invoke(info.packageKey);
                boolean nested = !info.relativeName.parent().isRoot();
                SimpleName name = info.shortName();
                Integer value = kotlin.collections.d.Y(list);
                // When Y yields null, the type parameter count falls back to 0.
                int count = value != null ? value.intValue() : 0;
                StorageHandle storage = missingClasses.storageManager;
                return new MissingClasses.MissingClassDescriptor(storage, container, name, nested, count);
            default:
                SignatureEnhancements.ClassBuilder.FunctionBuilder builder = (SignatureEnhancements.ClassBuilder.FunctionBuilder) obj;
                String str = (String) this.owner;
                Intrinsics.checkNotNullParameter(str, "$JLObject");
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                // Declares two parameters, each of type str with the parameter qualifier, and a
                // return of the same type with the return qualifier.
                builder.parameter(str, new TypeQualifier[]{QualifierConstants.PARAM_QUALIFIER});
                builder.parameter(str, new TypeQualifier[]{QualifierConstants.PARAM_QUALIFIER});
                builder.returns(str, QualifierConstants.RETURN_QUALIFIER);
                return Unit.INSTANCE;
        }
    }
}
