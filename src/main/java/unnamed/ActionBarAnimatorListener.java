/*
 * Makes the delegate's view v visible when an animation starts and asks v's parent to apply window
 * insets again. When the animation ends, it sets v back to full opacity, removes the listener from
 * delegate.y and sets that field to null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.WeakHashMap;

public final class ActionBarAnimatorListener extends Coroutines {
    public final AppCompatDelegateImpl delegate;

    public ActionBarAnimatorListener(AppCompatDelegateImpl delegate) {
        super(14);
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart() {
        delegate.v.setVisibility(View.VISIBLE);
        // The insets request needs a View, so a parent that is not a View is skipped.
        if (delegate.v.getParent() instanceof View) {
            View windowContentView = (View) delegate.v.getParent();
            // Reading the map makes sure the helper class is initialized.
            WeakHashMap<View, ViewAnimator> animators = ViewCompatHelper.animatorMap;
            ViewCompatHelper.ApiImpl.requestApplyInsets(windowContentView);
        }
    }

    @Override
    public final void onAnimationEnd() {
        delegate.v.setAlpha(1f);
        delegate.y.setListener(null);
        delegate.y = null;
    }
}
