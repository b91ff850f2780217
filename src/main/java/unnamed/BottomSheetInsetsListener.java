/*
 * Pads a bottom sheet view for window insets and stores the top inset in behavior.r. When behavior
 * flags m, n and o are set, it sets the bottom, left and right padding to the initial padding plus
 * the matching inset, and the current top padding is kept. behavior.J() runs only when m or
 * syncPeekHeight is set, and the same insets object is returned unchanged.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements ViewInsets.InsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean syncPeekHeight;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean syncPeekHeight) {
        this.behavior = behavior;
        this.syncPeekHeight = syncPeekHeight;
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInset, ViewInsets.InitialPadding initialPadding) {
        int insetTop = windowInset.getTopInset();
        behavior.r = insetTop;
        boolean isRtl = ViewInsets.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.m) {
            // remembers the bottom inset on the behavior before padding with it
            paddingBottom = (behavior.q = windowInset.getBottomInset()) + initialPadding.bottom;
        }
        if (behavior.n) {
            // Under right-to-left the end edge lies on the left, so end padding pairs with the
            // left inset: for example, an end padding of 16 plus a left inset of 24 gives 40.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + windowInset.getLeftInset();
        }
        if (behavior.o) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + windowInset.getRightInset();
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (syncPeekHeight) {
            behavior.k = windowInset.impl.getGestureInsets().bottom;
        }
        if (behavior.m || syncPeekHeight) {
            behavior.J();
        }
        return windowInset;
    }
}
