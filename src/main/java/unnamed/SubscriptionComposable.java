/*
 * Renders SubscriptionsScreen.content with the stored flags, bit 0 set and passed through
 * CommonUtils.interleaveBits, and the composer. The second argument is only unboxed, so it must be
 * a non-null Integer.
 */
package unnamed;

import dk.torletro.subscriptions.ui.SubscriptionsScreen;

public final class SubscriptionComposable implements Function2Result {
    public final int changedFlags;

    public SubscriptionComposable(int i) {
        this.changedFlags = i;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        SubscriptionsScreen.content(CommonUtils.interleaveBits(this.changedFlags | 1), composer);
        return UnitResult.INSTANCE;
    }
}
