/*
 * Captures every argument of a MainScaffold.render call except the composer, so that invoke2 can
 * replay the call later with a composer it is given. All ten captured values are final and are
 * passed on in the same order on every call, and the result is always UnitResult.INSTANCE.
 */
package unnamed;

public final class ComposeRecomposeLambda implements Function2Result {
    public final ThemeColors colorScheme;
    public final androidx.compose.ui.c fab;
    public final androidx.compose.material3.j drawerSheet;
    public final androidx.compose.runtime.internal.a topBar;
    public final ComposeNodeFactory content;
    public final androidx.compose.runtime.internal.a bottomBar;
    public final boolean secure;
    public final boolean readOnly;
    public final boolean enabled;
    public final int changedFlags;

    public ComposeRecomposeLambda(ThemeColors colorScheme, androidx.compose.runtime.internal.a topBar, androidx.compose.material3.j drawerSheet, androidx.compose.ui.c fab, ComposeNodeFactory content, boolean enabled, boolean readOnly, boolean secure, androidx.compose.runtime.internal.a bottomBar, int changedFlags) {
        this.colorScheme = colorScheme;
        this.topBar = topBar;
        this.drawerSheet = drawerSheet;
        this.fab = fab;
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.secure = secure;
        this.bottomBar = bottomBar;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // The first argument must be the composer, and the second argument is ignored.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;

        // The low bit is forced on in the captured flags before they go through
        // CommonUtils.interleaveBits, so captured flags of 4 pass interleaveBits(5) to render.
        MainScaffold.render(this.colorScheme, this.topBar, this.drawerSheet, this.fab, this.content, this.enabled, this.readOnly, this.secure, this.bottomBar, composer, CommonUtils.interleaveBits(this.changedFlags | 1));

        return UnitResult.INSTANCE;
    }
}
