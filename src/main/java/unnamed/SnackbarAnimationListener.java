/*
 * Animator listener that calls c on the BaseTransientBottomBar given at construction when its
 * animation ends. A cancelled animation also reports its end, so c runs then too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimationListener(BaseTransientBottomBar snackbar, int ignored) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If the same listener is attached to several animators, c runs once for each one that
        // ends.
        this.snackbar.c();
    }
}
