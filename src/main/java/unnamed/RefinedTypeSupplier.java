package unnamed;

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
        Preconditions.checkNotNull("$kotlinTypeRefiner", refiner);
        RefinableType owner = this.owner;
        Preconditions.checkNotNull("this$0", owner);
        return refiner.k(owner.typeComputation.invoke());
    }
}
