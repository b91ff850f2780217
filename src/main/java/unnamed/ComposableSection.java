/*
 * Captures the arguments of one call to androidx.compose.material3.a.a so the call can be run
 * again later with a composer. invoke2 expects the composer first and an Integer second. It then
 * passes all captured values except the flags to a.a, together with the composer and flags derived
 * on each call.
 */
package unnamed;

public final class ComposableSection implements Function2Result {
    public final ComposeNodeFactory onClick;
    public final androidx.compose.ui.c modifier;
    public final boolean enabled;
    public final qm5Shape shape;
    public final LongRect colors;
    public final ElevationSpec elevation;
    public final BorderSpec border;
    public final PaddingSpec padding;
    public final ContentRequest2 request;
    public final androidx.compose.runtime.internal.a content;
    /**
     * Recorded alongside the other arguments; invoke2 uses only the value derived from them, never
     * these flags directly.
     */
    public final int changedFlags;

    /**
     * The elevation argument is stored and passed on when recomposing.
     */
    public ComposableSection(ComposeNodeFactory composeNodeFactory, androidx.compose.ui.c cVar, boolean z, qm5Shape shapeSpec, LongRect longRect, ElevationSpec elevationSpec, BorderSpec borderSpec, PaddingSpec paddingSpec, ContentRequest2 contentRequest2, androidx.compose.runtime.internal.a aVar, int i) {
        this.onClick = composeNodeFactory;
        this.modifier = cVar;
        this.enabled = z;
        this.shape = shapeSpec;
        this.colors = longRect;
        this.elevation = elevationSpec;
        this.border = borderSpec;
        this.padding = paddingSpec;
        this.request = contentRequest2;
        this.content = aVar;
        this.changedFlags = i;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        // The Integer cast on the second argument throws ClassCastException for any other type and
        // NullPointerException for null; its value is otherwise ignored.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before the conversion, so stored flags of 6 enter
        // CommonUtils.interleaveBits as 7; the result is passed to a.a as its last argument.
        int flags = CommonUtils.interleaveBits(this.changedFlags | 1);
        androidx.compose.ui.c cVar = this.modifier;
        BorderSpec borderSpec = this.border;
        PaddingSpec paddingSpec = this.padding;
        ContentRequest2 contentRequest2 = this.request;
        androidx.compose.runtime.internal.a aVar2 = this.content;
        // The captured elevation is passed in the elevation position.
        androidx.compose.material3.a.a(this.onClick, cVar, this.enabled, this.shape, this.colors, this.elevation, borderSpec, paddingSpec, contentRequest2, aVar2, composer, flags);
        return UnitResult.INSTANCE;
    }
}
