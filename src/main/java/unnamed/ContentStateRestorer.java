/*
 * When invoked, restores the Parcelable state held by the fragment's CoordinatorStateHelper onto
 * the fragment's StateSavingCoordinatorLayout, requests a layout pass, and then drops the held
 * state so it is applied only once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import dk.torletro.navigation.ui.ContentFragment;
import dk.torletro.navigation.ui.StateSavingCoordinatorLayout;

public final class ContentStateRestorer implements Function0 {
    public final ContentFragment fragment;

    public ContentStateRestorer(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke() {
        ContentFragment contentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(contentFragment, "this$0");
        CoordinatorStateHelper stateHelper = contentFragment.coordinatorStateHelper;
        Parcelable savedState = stateHelper.state;
        // If no state is held, nothing happens. If the layout is not available yet, the state is
        // kept, so a later invoke can still apply it.
        if (savedState != null) {
            StateSavingCoordinatorLayout layout = stateHelper.fragment.getCoordinatorLayout();
            if (layout != null) {
                layout.onRestoreInstanceState(savedState);
                layout.requestLayout();
                // The state is cleared only after a successful restore, which stops a repeat call
                // from applying stale state again.
                stateHelper.state = null;
            }
        }
        return Unit.INSTANCE;
    }
}
