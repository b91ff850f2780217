package unnamed;

public final class ComposableContentLambda2 implements Function2Result {
    public final boolean enabled;
    public final androidx.compose.ui.c modifier;
    public final int flags;

    public ComposableContentLambda2(boolean enabled, androidx.compose.ui.c modifier, int flags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Renders through ComposeContentHelper.render with the stored enabled flag and modifier. It
     * combines the stored flags with bit 1 and passes them through CommonUtils.interleaveBits to
     * get the change mask.
     */
    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // The second argument's getClass call throws on null; its value is not otherwise read.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        int changed = CommonUtils.interleaveBits(this.flags | 1);
        ComposeContentHelper.render(this.enabled, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
