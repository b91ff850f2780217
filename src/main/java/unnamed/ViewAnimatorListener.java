/*
 * Animator listener whose behavior is chosen by a kind value. Kind 1 sets a field of an
 * ExpandableTransformationBehavior to null when the animation ends. Kind 0 steps a circular
 * indeterminate drawable's color on each repeat. Other kinds keep the adapter's default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public ViewAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                ((ExpandableTransformationBehavior) this.target).b = null;
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationRepeat(animator);
                CircularIndeterminateDrawable drawable = (CircularIndeterminateDrawable) this.target;
                // Advances by 4 with wraparound: with 6 colors, index 4 becomes 8 % 6 = 2. An
                // empty colors array throws ArithmeticException.
                drawable.colorIndex = (drawable.colorIndex + 4) % drawable.spec.colors.length;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
