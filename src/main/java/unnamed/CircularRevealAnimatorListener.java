package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Builds the reveal cache on start and destroys it on end. A cancelled animation also reaches the end, since
 * Animator calls onAnimationEnd after cancel.
 */
public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.circularreveal.CircularRevealWidget revealView;

    public CircularRevealAnimatorListener(com.google.android.material.circularreveal.CircularRevealWidget view) {
        this.revealView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.revealView.destroyCircularRevealCache();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.revealView.buildCircularRevealCache();
    }
}
