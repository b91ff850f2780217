/*
 * Redraws SkeletonContent with the captured flag and modifier, passing on the composer it receives
 * and a changed value derived from the stored flags.
 */
package unnamed;

public final class ComposeRecomposeCallback implements Function2Result {
    public final boolean showSkeleton;
    public final androidx.compose.ui.c modifier;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a)composerArg;
        ((Integer)changedArg).getClass();
        // Bit 0 is always set before the transform, e.g. stored flags 6 become 7.
        int changedInt = CommonUtils.interleaveBits(this.changedFlags | 1);
        SkeletonContent.draw(this.showSkeleton, this.modifier, composer, changedInt);
        return Unit.INSTANCE;
    }

    public ComposeRecomposeCallback(boolean showSkeleton, androidx.compose.ui.c modifier, int changedFlags) {

        this.showSkeleton = showSkeleton;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
