/*
 * Listener for a snackbar's enter animation. When it starts, the content layout's a view, and its
 * b view if visible, fade in from transparent over 180 ms after a 70 ms delay. When it ends, the
 * bar's d method runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarEnterAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarEnterAnimationListener(final BaseTransientBottomBar snackbar) {
        super();
        this.bar = snackbar;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        final SnackbarContentLayout contentLayout = this.bar.d_3;
        // Alpha is set to zero first, so the view is not shown at full opacity during the 70 ms
        // delay.
        contentLayout.a.setAlpha(0.0f);
        ViewPropertyAnimator fadeIn = contentLayout.a.animate().alpha(1.0f).setDuration(180L);
        fadeIn.setStartDelay(70L).start();
        // 0 is View.VISIBLE, so a b view that is gone or invisible is left untouched.
        if (contentLayout.b.getVisibility() == 0) {
            contentLayout.b.setAlpha(0.0f);
            contentLayout.b.animate().alpha(1.0f).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Per the Animator contract, this runs when the animation finishes and also after a
        // cancel.
        this.bar.d();
    }
}
