/*
 * Zero-argument supplier that computes a value from its target according to kind: kind 0 calls a
 * on the target with the target's field a, kind 1 asks the scope for descriptors matching all
 * kinds with a null second argument, and any other kind creates a CANNOT_COMPUTE_ERASED_BOUND
 * error type labelled with the bound's text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class LazyValueSupplier3 implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public LazyValueSupplier3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.reflect.jvm.internal.p owner = (kotlin.reflect.jvm.internal.p) this.target;
                // Each branch checks that the target is not null and casts it to the type its kind
                // expects, so a mismatched kind and target fails with a ClassCastException.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                return owner.a(owner.a);
            case 1:
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b scope = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b) this.target;
                Intrinsics.checkNotNullParameter(scope, "this$0");
                return scope.i(DescriptorKindFilters.allKinds, null);
            default:
                TypeParameterBound bound = (TypeParameterBound) this.target;
                Intrinsics.checkNotNullParameter(bound, "this$0");
                return ErrorTypes.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, new String[]{bound.toString()});
        }
    }
}
