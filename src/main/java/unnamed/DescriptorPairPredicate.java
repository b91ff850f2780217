/*
 * Two-argument predicate that is true only for the exact ordered pair of descriptors captured at
 * construction: the first argument must equal the first descriptor, and the second argument must
 * equal the second.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptorPairPredicate implements Function2Result {
    public final kotlin.reflect.jvm.internal.impl.descriptors.a first;
    public final kotlin.reflect.jvm.internal.impl.descriptors.a second;

    public DescriptorPairPredicate(kotlin.reflect.jvm.internal.impl.descriptors.a first, kotlin.reflect.jvm.internal.impl.descriptors.a second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Function2Result
    public final Object invoke(Object o, Object o1) {
        DescriptorNode left = (DescriptorNode) o;
        DescriptorNode right = (DescriptorNode) o1;
        kotlin.reflect.jvm.internal.impl.descriptors.a first = this.first;
        Intrinsics.checkNotNullParameter(first, "$a");
        kotlin.reflect.jvm.internal.impl.descriptors.a second = this.second;
        Intrinsics.checkNotNullParameter(second, "$b");
        // Order matters: passing the captured pair swapped yields false unless both descriptors
        // are equal. areEqual also accepts null arguments without throwing.
        return Intrinsics.areEqual(left, first) && Intrinsics.areEqual(right, second);
    }
}
