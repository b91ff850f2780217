/*
 * A single callback class whose behaviour is picked by kind, with capture holding the value the
 * chosen branch needs. Kind 0 collects declarations for a name from the captured owner and returns
 * them as a collection, passed through the enhancer unless the owner is an annotation class. Any
 * other kind configures a function signature with one not-null parameter of the captured type name
 * and a boolean return type, then returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class LazyLambda implements ContentCallback {
    public final int kind;
    public final Object capture;

    public LazyLambda(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }
    
    @Override
    public final Object invoke(Object param1) {
        // The type of capture must match kind: a descriptor owner for 0 and a String for every
        // other value, otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                DeclarationName name = (DeclarationName)param1;
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b owner = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b)this.capture;
                // Both checks throw, naming the parameter, when owner or name is null, before any
                // lookup runs.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(name, "name");
                ArrayList props = new ArrayList();
                PoolingContainerUtils.addIfNotNull(props, owner.g.invoke(name));
                owner.n(name, props);
                OwnerDescriptor clazz = owner.q();
                int marker = DescriptorChecks.FLAG;
                // Annotation classes skip the enhancer: the collected list goes straight through
                // kotlin.collections.d.A0.
                if (DescriptorChecks.hasKind(clazz, ClassKind.ANNOTATION_CLASS)) {
                    return kotlin.collections.d.A0(props);
                }
                else {
                    LazyContext context = owner.b_3;
                    return kotlin.collections.d.A0(context.components.enhancer.enhance(context, props));
                }
            }
            default: {
                SignatureBuilder.ClassScope.FunctionScope method = (SignatureBuilder.ClassScope.FunctionScope)param1;
                String jlObject = (String)this.capture;
                Intrinsics.checkNotNullParameter(jlObject, "$JLObject");
                Intrinsics.checkNotNullParameter(method, "$this$function");
                method.parameter(jlObject, TypeQualifiers.NOT_NULL);
                method.returns(JvmPrimitiveType.BOOLEAN);
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
