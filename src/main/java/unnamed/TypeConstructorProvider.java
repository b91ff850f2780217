/*
 * Zero-argument function holding an IntegerLiteralTypeConstructor; invoke checks that the held
 * constructor is non-null and then executes throw null, so every call ends in an exception (a
 * NullPointerException once the check passes) and never returns a value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;

/**
 * 持有 IntegerLiteralTypeConstructor 的回调，调用时总会抛出异常
 */
public final class TypeConstructorProvider implements Function0 {
    public final IntegerLiteralTypeConstructor constructor;

    public TypeConstructorProvider(IntegerLiteralTypeConstructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object invoke() {
        IntegerLiteralTypeConstructor this$0 = this.constructor;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 抛出 NullPointerException
        throw null;
    }
}
