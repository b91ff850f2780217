/*
 * One supplier class that returns one of five values, chosen by kind, each computed from owner.
 * owner must be of the type its branch casts to; any other type throws ClassCastException.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public final class LazyValueSupplier2 implements ComposeNodeFactory {
    public final int kind;
    public final Object owner;


    public LazyValueSupplier2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DeserializedClassDescriptor descriptor = (DeserializedClassDescriptor) owner;
                return kotlin.collections.d.A0(descriptor.l.a.e_3.k(descriptor.w));
            }
            case 1: {
                // Kind 1 returns owner itself without change.
                return (StoredValue) owner;
            }
            case 2: {
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b scope =
                        (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a) owner;
                // Kind 2 returns the union of scope.a() and scope.c(), built with SetUtils.union.
                return SetUtils.union(scope.a(), (Iterable) scope.c());
            }
            case 3: {
                ResolutionContext context = (ResolutionContext) owner;
                LazyModule module = context.module;
                // prepare() runs before lazyValue is read, so the value is resolved from a
                // prepared module.
                module.prepare();
                return Support.resolve((ModuleContent) module.lazyValue.getValue(), context.target);
            }
            // Every kind other than 0 to 3, including negative ones, lands here and expects a
            // ValueSource.
            default: {
                ValueSource source = (ValueSource) owner;
                return Preconditions4.create(source.value);
            }
        }
    }

}
