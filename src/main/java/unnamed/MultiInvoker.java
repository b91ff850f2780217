/*
 * Runs one of three no-argument actions picked by kind against a stored target: loading cast media
 * info, saving registry state into a bundle, or logging out of subscriptions.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel;

import java.util.Arrays;

import kotlin.Pair;

public final class MultiInvoker implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public MultiInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CastStateTracker this$0 = (CastStateTracker) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.loadMediaInfo();
                return Unit.INSTANCE;
            case 1:
                kotlin.collections.e.m();
                // Starts from an empty bundle and lets the registry fill it. A bundle that is
                // still empty after saving is returned as null, so callers get null when nothing
                // was saved.
                Bundle bundle = BundleBuilder.bundleOf(Arrays.copyOf(new Pair[0], 0));
                ((SavedStateHolder) this.target).registry.saveState(bundle);
                if (bundle.isEmpty()) {
                    return null;
                }
                return bundle;
            // Every kind other than 0 and 1 logs out and returns Unit.
            default:
                SubscriptionsViewModel this$02 = (SubscriptionsViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$02, "$viewModel");
                this$02.logout();
                return Unit.INSTANCE;
        }
    }
}
