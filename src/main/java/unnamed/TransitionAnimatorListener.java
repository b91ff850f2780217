/*
 * Keeps a transition's animator bookkeeping in step with running animators. A started animator is
 * added to the transition's m, and an ended one is removed from both m and the animator map.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorMap animators;
    public final Transition transition;

    public TransitionAnimatorListener(Transition transition, AnimatorMap animatorMap) {
        this.transition = transition;
        this.animators = animatorMap;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A cancelled animator also receives onAnimationEnd, so it is removed here as well.
        this.animators.remove(animator);
        this.transition.m.remove(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.transition.m.add(animator);
    }
}
