/*
 * Supplies a function signature to an EnhancementBuilder: given a function builder, it declares
 * three parameters of the stored type name, each with DEFAULT qualifiers, and a boolean primitive
 * return, then returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class BooleanTypeAdder implements ContentCallback {
    public final String jLObjectName;
    public BooleanTypeAdder(String jLObjectName) {
        this.jLObjectName = jLObjectName;
    }

    @Override
    public final Object invoke(Object p0) {
        EnhancementBuilder.ClassBuilder.FunctionBuilder functionBuilder = (EnhancementBuilder.ClassBuilder.FunctionBuilder) p0;
        // The Kotlin null checks throw with the quoted name if the stored type name or the builder
        // is null.
        Intrinsics.checkNotNullParameter(this.jLObjectName, "$JLObject");
        Intrinsics.checkNotNullParameter(functionBuilder, "$this$function");
        // Each parameter call gets its own one-element qualifier array, and all three arrays hold
        // the same DEFAULT qualifiers.
        TypeQualifiers[] thirdQualifiers = new TypeQualifiers[1];
        TypeQualifiers[] secondQualifiers = new TypeQualifiers[1];
        TypeQualifiers[] firstQualifiers = new TypeQualifiers[1];
        TypeQualifiers ctxFlag = PredefinedQualifiers.DEFAULT;
        firstQualifiers[0] = ctxFlag;
        secondQualifiers[0] = ctxFlag;
        functionBuilder.parameter(this.jLObjectName, firstQualifiers);
        thirdQualifiers[0] = ctxFlag;
        functionBuilder.parameter(this.jLObjectName, secondQualifiers);
        functionBuilder.parameter(this.jLObjectName, thirdQualifiers);
        functionBuilder.returns(JvmPrimitiveType.BOOLEAN);
        return Unit.INSTANCE;
    }
}
