package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls revealView.a() on start and b() on end. A cancelled animation also reaches b(), since
 * Animator calls onAnimationEnd after cancel.
 */
public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.circularreveal.c revealView;

    public CircularRevealAnimatorListener(com.google.android.material.circularreveal.c view) {
        this.revealView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.revealView.b();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.revealView.a();
    }
}
