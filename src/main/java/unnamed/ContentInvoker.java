/*
 * Adapts a two-argument function call into a DragHandle composition: the first argument is cast to
 * the composer and the second is ignored.
 */
package unnamed;

public final class ContentInvoker implements Function2Result {
    public final androidx.compose.runtime.internal.a content;
    public final int changed;

    public ContentInvoker(androidx.compose.runtime.internal.a content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        // The lowest bit of the stored flags is forced on before CommonUtils.interleaveBits, so a
        // changed value of 6 goes in as 7.
        int interleaveBits = CommonUtils.interleaveBits(this.changed | 1);
        DragHandleComposables.DragHandle(this.content, composer, interleaveBits);
        return Unit.INSTANCE;
    }
}
