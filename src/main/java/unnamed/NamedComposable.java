/*
 * A two-argument function that renders the stored name through NameLabel with the given composer.
 * The second argument is unboxed but not used.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NamedComposable implements Function2Result {
    public final String name;
    public final int changedFlags;

    public NamedComposable(String name, int changedFlags) {
        this.name = name;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        String str = this.name;
        Intrinsics.checkNotNullParameter(str, "$name");
        // The stored flags get bit 0 set and then pass through CommonUtils.interleaveBits.
        NameLabel.render(str, composer, CommonUtils.interleaveBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
