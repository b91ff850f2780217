/*
 * A no-argument callable whose kind picks one of two computations over the owner it was built
 * with. Kind 0 invokes the owner's i and j, casts both results to Collection and returns
 * kotlin.collections.d.n0 applied to them. Any other kind passes the owner with true to
 * kotlin.reflect.jvm.internal.o.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

import kotlin.reflect.jvm.internal.KClassImpl;

public final class KClassMembersLambda implements ComposeNodeFactory {
    public final int kind;
    public final Object owner;

    public KClassMembersLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                KClassImpl.a data = (KClassImpl.a)owner;
                Intrinsics.checkNotNullParameter(data, "this$0");
                PropertyRef<Object>[] properties = KClassImpl.a.o;
                PropertyRef<Object> firstProperty = properties[9];
                Object firstValue = data.i.invoke();
                // Both values must be non-null, and each is cast to Collection, so a value of
                // another type throws ClassCastException.
                Intrinsics.checkNotNullExpressionValue(firstValue, "getValue(...)");
                Collection collection = (Collection)firstValue;
                PropertyRef<Object> secondProperty = properties[10];
                Object secondValue = data.j.invoke();
                Intrinsics.checkNotNullExpressionValue(secondValue, "getValue(...)");
                return kotlin.collections.d.n0(collection, (Iterable)(Collection)secondValue);
            }
            default: {
                kotlin.reflect.jvm.internal.n.b lazyData = (kotlin.reflect.jvm.internal.n.b)owner;
                Intrinsics.checkNotNullParameter(lazyData, "this$0");
                return kotlin.reflect.jvm.internal.o.a(lazyData, true);
            }
        }
    }
}
