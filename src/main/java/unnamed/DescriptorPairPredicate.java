package unnamed;

/**
 * Two-argument predicate true only when the pair equals the captured pair in the same order.
 */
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
        Preconditions.checkNotNullParameter("$a", first);
        kotlin.reflect.jvm.internal.impl.descriptors.a second = this.second;
        Preconditions.checkNotNullParameter("$b", second);
        // Order matters: (second, first) gives false unless both are equal.
        return Preconditions.areEqual(left, first) && Preconditions.areEqual(right, second);
    }
}
