/*
 * Calls the bar's d method from onAnimationEnd, which Animator also runs after a cancel, so the
 * bar hears of both endings.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/** Notifies the bar when the watched animation ends. */
public final class SnackbarAnimationListener2 extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar snackbar;

  public SnackbarAnimationListener2(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    snackbar.d();
  }
}
