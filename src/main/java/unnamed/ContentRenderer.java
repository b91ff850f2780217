/*
 * Restartable lambda that calls ChannelItem again with the captured style, expanded flag, content
 * factory and flags, on the composer given as the first argument.
 */
package unnamed;

public final class ContentRenderer implements Function2Result {
    public final ChannelItemStyle style;
    public final boolean expanded;
    public final ComposeNodeFactory content;
    public final int flags;

    public ContentRenderer(ChannelItemStyle style, boolean expanded, ComposeNodeFactory content, int flags) {
        this.style = style;
        this.expanded = expanded;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke2(Object element, Object changedFlags) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) element;
        ((Integer) changedFlags).getClass();
        // The captured flags get their low bit set before interleaveBits, so 6 becomes 7. The
        // second argument is only cast to Integer and checked for null, not used.
        int flags2 = CommonUtils.interleaveBits(this.flags | 1);
        ChannelItemKt.ChannelItem(this.style, this.expanded, this.content, composer, flags2);
        return Unit.INSTANCE;
    }
}
