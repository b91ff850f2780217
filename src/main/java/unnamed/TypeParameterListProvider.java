/*
 * On each invoke, builds a new list that wraps every element of the type-parameter iterable in a
 * kotlin.reflect q object tied to kClass, in the iterable's order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.reflect.jvm.internal.KClassImpl;

public final class TypeParameterListProvider implements ComposeNodeFactory {
    public final KClassImpl.a data;
    public final KClassImpl kClass;

    public TypeParameterListProvider(KClassImpl.a data, KClassImpl kClass) {
        this.data = data;
        this.kClass = kClass;
    }

    @Override
    public final Object invoke() {
        KClassImpl.a data = this.data;
        Intrinsics.checkNotNullParameter(data, "this$0");
        KClassImpl kClass = this.kClass;
        Intrinsics.checkNotNullParameter(kClass, "this$1");
        Iterable typeParameters = data.a().s();
        Intrinsics.checkNotNullExpressionValue(typeParameters, "getDeclaredTypeParameters(...)");
        // The list is presized by ListUtils.collectionSizeOrDefault, with 10 passed as the
        // default.
        int size = ListUtils.collectionSizeOrDefault(typeParameters, 10);
        ArrayList list = new ArrayList(size);
        for (TypeParameterInfo parameter : (Iterable<TypeParameterInfo>) typeParameters) {
            Object companion = kotlin.reflect.jvm.internal.q.d;
            // A null element makes checkNotNull throw, so no list is returned.
            Intrinsics.checkNotNull(parameter);
            list.add(new kotlin.reflect.jvm.internal.q(kClass, parameter));
        }
        return list;
    }
}
