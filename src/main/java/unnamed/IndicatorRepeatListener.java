/*
 * On each repeat of the indeterminate animation, advances the drawable to the next color in its
 * spec and marks its colors as needing recalculation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorRepeatListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateDrawable drawable;

    public IndicatorRepeatListener(LinearIndeterminateDrawable linearIndeterminateDrawable) {
        this.drawable = linearIndeterminateDrawable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        LinearIndeterminateDrawable linearIndeterminateDrawable = this.drawable;
        // Wraps around: with 3 colors, index 2 becomes 0. An empty colors array would throw
        // ArithmeticException from the modulo.
        linearIndeterminateDrawable.colorIndex = (linearIndeterminateDrawable.colorIndex + 1) % linearIndeterminateDrawable.spec.colors.length;
        linearIndeterminateDrawable.colorsDirty = true;
    }
}
