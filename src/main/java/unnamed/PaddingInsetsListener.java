/*
 * Adds the window insets to a view's relative padding, applies that padding and returns the insets
 * unchanged.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements InsetsUtils.InsetsListener {
    @Override
    public final InsetsCompat onApplyWindowInsets(final View view, final InsetsCompat insets, final InsetsUtils.RelativePadding padding) {
        padding.bottom += insets.getBottomInset();
        final WeakHashMap<View, ViewAnimatorHandle> animators = ViewHelper.animators;
        // 1 is View.LAYOUT_DIRECTION_RTL
        final boolean isRtl = view.getLayoutDirection() == 1;
        final int left = insets.getLeftInset();
        final int right = insets.getRightInset();
        // In left-to-right layout, start gains the left inset and end gains the right inset; in
        // RTL they swap. For example, with left 10 and right 0 under RTL, end gains 10.
        padding.start += (isRtl ? right : left);
        padding.end += (isRtl ? left : right);
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
