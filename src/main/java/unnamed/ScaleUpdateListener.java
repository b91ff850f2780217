/*
 * Animator listener that copies each animated float to both the X and Y scale of the delegate's
 * icon view, so the icon resizes uniformly with no distortion.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.a delegate;

    public ScaleUpdateListener(com.google.android.material.textfield.a aVar) {
        this.delegate = aVar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // If the animator yields something other than a Float, this line throws
        // ClassCastException.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        ViewDelegate viewDelegate = this.delegate;
        viewDelegate.iconView.setScaleX(floatValue);
        viewDelegate.iconView.setScaleY(floatValue);
    }
}
