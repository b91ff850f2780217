/*
 * An animator listener for a show or hide animation on a floating action button. On start it tells
 * the button's x field the target visibility, sets the button's t field to 2 and stores the
 * animator in n. On end it resets t and n and notifies the optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowHideAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.floatingactionbutton.a callback;
    public final com.google.android.material.floatingactionbutton.b fab;
    public final boolean visible;

    public ShowHideAnimationListener(com.google.android.material.floatingactionbutton.b fab, boolean show,
            com.google.android.material.floatingactionbutton.a callback) {
        this.fab = fab;
        this.visible = show;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fab.t = 0;
        this.fab.n = null;
        com.google.android.material.floatingactionbutton.a callback = this.callback;
        if (callback != null) {
            // The callback is optional; when it is null, the end of the animation only resets the
            // fields.
            callback.a.b();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        com.google.android.material.floatingactionbutton.b fab = this.fab;
        fab.x.b(0, this.visible);
        // t holds 2 only while this animation runs, and n holds the animator over the same span;
        // both are reset in onAnimationEnd.
        fab.t = 2;
        fab.n = animator;
    }
}
