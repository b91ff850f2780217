/*
 * Defers one of two actions chosen by id. Id 0 returns a one-element list holding the captured
 * media asset, and any other id triggers the captured action's openStorePage and returns Unit. The
 * captured value is cast and null-checked on each invoke.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LazyArgsInvoker implements ComposeNodeFactory {
    public final Object captured;
    public final int id;

    public LazyArgsInvoker(int i, Object obj) {
        this.id = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                Object[] args = new Object[1];
                Intrinsics.checkNotNullParameter(args[0] = (MediaAsset) this.captured, "$mediaAsset");
                return Helpers.listOf(args);
            }
            default: {
                OpenStoreAction viewModel = (OpenStoreAction) this.captured;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                viewModel.openStorePage.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
