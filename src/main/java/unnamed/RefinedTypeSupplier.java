/*
 * Deferred computation that evaluates the owner's typeComputation and returns what the captured
 * refiner's k makes of that result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RefinedTypeSupplier implements ComposeNodeFactory {
    public final kotlin.reflect.jvm.internal.impl.types.checker.d kotlinTypeRefiner;
    public final RefinableType owner;

    public RefinedTypeSupplier(kotlin.reflect.jvm.internal.impl.types.checker.d kotlinTypeRefiner, RefinableType owner) {
        this.kotlinTypeRefiner = kotlinTypeRefiner;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        kotlin.reflect.jvm.internal.impl.types.checker.d refiner = this.kotlinTypeRefiner;
        // Both captured values are null-checked on every call, so a null throws before
        // typeComputation runs.
        Intrinsics.checkNotNullParameter(refiner, "$kotlinTypeRefiner");
        RefinableType owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        return refiner.k(owner.typeComputation.invoke());
    }
}
