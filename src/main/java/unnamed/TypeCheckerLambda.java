/*
 * Refines a type with a given refiner. It calls i on the refiner with the owner's enclosing
 * object, then invokes that object's typeProvider and casts the result to RefinedType, which
 * throws ClassCastException for any other type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class TypeCheckerLambda implements Function1 {
    public final TypeConstructorBase$SupertypesLambda owner;

    public TypeCheckerLambda(TypeConstructorBase$SupertypesLambda owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        kotlin.reflect.jvm.internal.impl.types.checker.d kotlinTypeRefiner =
                (kotlin.reflect.jvm.internal.impl.types.checker.d) p0;

        kotlinTypeRefiner.i(owner.this$0);

        Function0 typeProvider = owner.this$0.typeProvider;
        Object invoke = typeProvider.invoke();
        return (RefinedType) invoke;
    }
}
