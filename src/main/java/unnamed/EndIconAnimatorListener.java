/*
 * When the animation ends, sets owner.c_3's checked state to owner.j and then starts owner.p, in
 * that order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
  public final com.google.android.material.textfield.b owner;

  public EndIconAnimatorListener(com.google.android.material.textfield.b owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    this.owner.c_3.setChecked(this.owner.j);
    this.owner.p.start();
  }
}
