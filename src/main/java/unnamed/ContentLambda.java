/*
 * Captures the arguments of a content composable so that it can run later as a two-argument
 * function taking a composer and an Integer. Each invoke calls ContentComposables.renderContent
 * with the captured values and returns Unit.
 */
package unnamed;

public final class ContentLambda implements Function2Result {
    public final boolean enabled;public final androidx.compose.material3.j modifier;
    public final ComponentState state;
    public final boolean clipToBounds;
    public final androidx.compose.ui.c alignment;
    public final androidx.compose.runtime.internal.a content;
    public final int changedFlags;

    public ContentLambda(boolean enabled, androidx.compose.material3.j modifier,
                         ComponentState state, boolean clipToBounds,
                         androidx.compose.ui.c alignment, androidx.compose.runtime.internal.a content, int changedFlags) {this.enabled = enabled;
        this.modifier = modifier;
        this.state = state;
        this.clipToBounds = clipToBounds;
        this.alignment = alignment;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // The casts throw ClassCastException if the arguments are not a composer and an Integer.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a)o0;((Integer)o1).intValue();
        // The captured flags are ORed with 1 before ComposeFlags.interleaveBits, so bit 0 is
        // always set in what is interleaved; for example 6 becomes 7.
        ContentComposables.renderContent(this.enabled, this.modifier, this.state, this.clipToBounds, this.alignment, this.content, composer, ComposeFlags.interleaveBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
