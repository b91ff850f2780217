/*
 * Adapts a two-argument function call into a call to ContentComposables.content. It passes the
 * stored flag and modifier, the first argument cast to the runtime type a, and a value derived
 * from the stored int.
 */
package unnamed;

public final class ComposableContentWrapper implements Function2Result {
    public final androidx.compose.ui.c activeProfileId;
    public final int authToken;
    public final boolean isTablet;

    public ComposableContentWrapper(boolean z, androidx.compose.ui.c modifier, int i) {
        this.isTablet = z;
        this.activeProfileId = modifier;
        this.authToken = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composable = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the transform; for example, 4 becomes 5.
        int transform = CommonUtils.interleaveBits(this.authToken | 1);
        boolean z = this.isTablet;
        ContentComposables.content(z, this.activeProfileId, composable, transform);
        return EmptyResult.INSTANCE;
    }
}
