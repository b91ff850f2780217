/*
 * Captures every argument of a draw call so the call can be run later as a two-argument function.
 * The function takes a composer and a changed value and forwards all stored values, plus computed
 * flags, to painter.render.
 */
package unnamed;

public final class ComposeContentLambda2 implements Function2Result {
    public final float height;
    public final ShapeSpec shape;
    public final int flags;
    public final androidx.compose.ui.c modifier;
    public final long color;
    public final float width;
    public final BoxContent painter;

    public ComposeContentLambda2(
            final BoxContent painter,
            final androidx.compose.ui.c modifier,
            final float width,
            final float height,
            final ShapeSpec shape,
            final long color,
            final int flags) {
        this.painter = painter;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke2(Object composerArg, Object changed) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        ((Integer) changed).getClass();
        // The low bit is always set on the stored flags before interleaveBits computes the value
        // passed to render.
        int updateChangedFlags =
                CommonUtils.interleaveBits(flags | 0x1);
        painter.render(
                modifier, width, height, shape, color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
