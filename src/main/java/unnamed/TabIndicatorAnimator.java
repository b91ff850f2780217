/*
 * Moves a tab indicator between two tabs. Each horizontal edge runs from the start tab's indicator
 * bounds to the end tab's. One edge follows a sine curve and the other follows one minus cosine.
 * The drawable's top and bottom bounds are kept.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
    @Override // com.google.android.material.tabs.TabIndicatorInterpolator
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float offset, Drawable drawable) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view2);
        // The edge in the direction of travel leads, so the indicator stretches and then catches up
        float leftFraction = startRect.left < endRect.left ? (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d)) : (float) Math.sin((offset * 3.141592653589793d) / 2.0d);
        float rightFraction;
        // Moving right, the right edge uses sine and starts fast, while the left edge uses one
        // minus cosine and starts slow. Moving left, the two curves swap.
        if (startRect.left < endRect.left) {
            rightFraction = (float) Math.sin((offset * 3.141592653589793d) / 2.0d);
        } else {
            rightFraction = (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d));
        }
        // The rect edges are truncated to ints before interpolating, and the result is rounded.
        int startLeft = (int) startRect.left;
        LinearInterpolator linearInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        // At offset 0 both fractions are 0, giving the start rect, and at offset 1 both are 1,
        // giving the end rect. With startLeft 100, end left 300 and fraction 0.5, left = round(0.5
        // × 200) + 100 = 200.
        int left = Math.round(leftFraction * ((int) endRect.left - startLeft)) + startLeft;
        int top = drawable.getBounds().top;
        int startRight = (int) startRect.right;
        drawable.setBounds(left, top, Math.round(rightFraction * ((int) endRect.right - startRight)) + startRight, drawable.getBounds().bottom);
    }
}
