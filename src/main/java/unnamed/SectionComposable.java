/*
 * Captures an enabled flag, a modifier and changed flags. invoke2 calls SectionContent.render with
 * these, the composer, and the flags with bit 0 set passed through CommonUtils.interleaveBits.
 */
package unnamed;

public final class SectionComposable implements Function2Result {
    public final boolean enabled;
    public final androidx.compose.ui.c modifier;
    public final int changedFlags;

    public SectionComposable(boolean z, androidx.compose.ui.c cVar, int i) {
        this.enabled = z;
        this.modifier = cVar;
        this.changedFlags = i;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        // The Integer cast on the second argument fails for any other type; its value is not used.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        int flags = CommonUtils.interleaveBits(this.changedFlags | 1);
        SectionContent.render(this.enabled, this.modifier, composer, flags);
        return UnitResult.INSTANCE;
    }
}
