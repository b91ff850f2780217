/*
 * Runs one of several deferred computations, chosen by caseId, against a target whose type depends
 * on that id, mostly Kotlin reflection objects. Depending on the case it computes a value from the
 * target's data, consumes a one-time initializer, maps descriptors or bounds into new wrapper
 * lists, or returns the target itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

public final class SwitchSupplier implements ComposeNodeFactory {
    public final int caseId;
    public final Object target;

    public SwitchSupplier(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        switch (caseId) {
            case 0:
                ModuleHolder3 holder = (ModuleHolder3) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ModuleScope moduleScope = holder.moduleScope;
                return kotlin.collections.d.A0(moduleScope.components.finder.find(holder.owner, moduleScope.context));
            case 1:
                JvmBuiltIns builtIns = (JvmBuiltIns) this.target;
                Intrinsics.checkNotNullParameter(builtIns, "this$0");
                LazyInitializer lazyInitializer = builtIns.f;
                // The initializer is single-use. Once a call clears f, any later call on the same
                // builtins object throws AssertionError, as does a call where f was never set.
                if (lazyInitializer == null) {
                    throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                }
                JvmBuiltIns.a settings = (JvmBuiltIns.a) lazyInitializer.invoke();
                builtIns.f = null;
                return settings;
            case 2:
                KClassImpl kClass = (KClassImpl) this.target;
                Intrinsics.checkNotNullParameter(kClass, "this$0");
                Iterable descriptors = (Iterable) kClass.t();
                // The capacity comes from collectionSizeOrDefault with 10 as the default. Each
                // descriptor becomes one wrapper paired with kClass, in iteration order.
                ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(descriptors, 10));
                for (kotlin.reflect.jvm.internal.impl.descriptors.c descriptor
                        : (Iterable<kotlin.reflect.jvm.internal.impl.descriptors.c>) descriptors) {
                    arrayList.add(new kotlin.reflect.jvm.internal.f(kClass, descriptor));
                }
                return arrayList;
            case 3:
                kotlin.reflect.jvm.internal.q typeParameter = (kotlin.reflect.jvm.internal.q) this.target;
                Intrinsics.checkNotNullParameter(typeParameter, "this$0");
                Iterable upperBounds = typeParameter.a_4.getUpperBounds();
                // A null from getUpperBounds throws here, before the loop.
                Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
                ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(upperBounds, 10));
                for (TypeDescriptor2 typeDescriptor2 : (Iterable<TypeDescriptor2>) upperBounds) {
                    // Each bound becomes a wrapper with null as its second argument, one per
                    // bound, in order.
                    arrayList2.add(new kotlin.reflect.jvm.internal.p(typeDescriptor2, null));
                }
                return arrayList2;
            default:
                // Any id above 3 returns the target itself, cast to ArrayList.
                return (ArrayList) this.target;
        }
    }
}
