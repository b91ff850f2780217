/*
 * Adapts stored composable content and its two arguments to a two-argument function. invoke takes
 * the Composer from its first parameter, derives flags from the saved $changed and calls
 * content.e.
 */
package unnamed;

public final class ComposableInvoker implements Function2Result {
    public final androidx.compose.runtime.internal.a content;
    public final Object firstArg;
    public final Object secondArg;
    public final int $changed;

    public ComposableInvoker(final androidx.compose.runtime.internal.a content, final Object firstArg, final Object secondArg, final int $changed) {
        this.content = content;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // The low bit is ORed onto interleaveBits' result, unlike NavHostContent, which ORs it
        // into $changed first.
        final int changed = CommonUtils.interleaveBits(this.$changed) | 0x1;
        this.content.e(this.firstArg, this.secondArg, composer, changed);
        return Unit.INSTANCE;
    }
}
