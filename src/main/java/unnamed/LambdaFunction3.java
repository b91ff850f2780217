/*
 * Function object whose kind picks one of two lambdas. Kind 0 turns a Java Class into a Kotlin
 * type through its KClass. Kind 1 tests whether a type's constructor descriptor is a
 * DelegateProvider.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.KClassImpl;

public final class LambdaFunction3 implements Function1 {
    public static final LambdaFunction3 classInfoFunction = new LambdaFunction3(0);
    public static final LambdaFunction3 flagCheckFunction = new LambdaFunction3(1);
    public final int kind;

    public LambdaFunction3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Class cls = (Class) obj;
                    FileCache fileCache = ClassReferences.cache;
                    Intrinsics.checkNotNullParameter(cls, "it");
                    KClassImpl kClassImplA = ClassReferences.getOrCreateKClass(cls);
                    EmptyList emptyList = EmptyList.a;
                    // Both list arguments are empty and the flag is true, so the type is built
                    // with no arguments.
                    return TypeFactory.createType(kClassImplA, emptyList, true, emptyList);
                }
            default:
                {
                    // Every kind other than 0 takes this branch; a null input fails the check and
                    // a non-UnwrappedType input fails the cast.
                    TypeDescriptor2 descriptor = (UnwrappedType) obj;
                    Intrinsics.checkNotNull(descriptor);
                    return descriptor.getConstructorDescriptor() instanceof DelegateProvider;
                }
        }
    }
}
