/*
 * Supplies, when invoked, a one-element list holding a function reference that calls the
 * fragment's openStorePage. The reference is built fresh on each call, and the store page opens
 * only when that reference is itself invoked.
 */
package dk.torletro.tombstoning;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class OpenStoreAction implements Function0 {
    public final TombstoningFragment fragment;

    public OpenStoreAction(TombstoningFragment tombstoningFragment) {
        this.fragment = tombstoningFragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        TombstoningFragment tombstoningFragment = this.fragment;
        Intrinsics.checkNotNullParameter(tombstoningFragment, "this$0");
        return CollectionsKt.listOf(new TombstoningFragmentOnCreateViewViewModelClosure2x1(0, tombstoningFragment, TombstoningFragment.class, "openStorePage", "openStorePage()V", 0));
    }
}
