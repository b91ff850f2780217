/*
 * Animator listener driving a ColorCyclingAnimation: each repeat shifts its color offset, and the
 * animation's end runs a requested completion.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatingAnimatorListener extends AnimatorListenerAdapter {
    public final ColorCyclingAnimation animation;

    public RepeatingAnimatorListener(ColorCyclingAnimation animation) {
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ColorCyclingAnimation animation = this.animation;
        // Only on request: repeat count returns to -1 (repeat forever), the callback runs, then
        // the request is cleared.
        if (animation.completeEndRequested) {
            animation.animator.setRepeatCount(-1);
            animation.completeCallback.onComplete();
            animation.completeEndRequested = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        ColorCyclingAnimation animation = this.animation;
        // Wraps at the color count, e.g. 3 colors and offset 2 give 0; colors must be non-empty.
        animation.colorIndexOffset = (animation.colorIndexOffset + 1) % animation.spec.colors.length;
        animation.colorsDirty = true;
    }
}
