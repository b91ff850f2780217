/*
 * Transition that animates a TextView's scale. At start and end it captures scaleX under the key
 * android:textscale:scale. When the two values differ, it builds a ValueAnimator that sets both
 * scaleX and scaleY to each animated value. Views that are not TextViews are skipped when
 * capturing and get no animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.HashMap;

public final class TextScaleTransition
extends Transition {
    @Override
    public final void c(td6 transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            view = (TextView) view;
            // Only scaleX is captured. The animator later sets both axes from it, so a differing
            // scaleY is overwritten.
            transitionValues.a.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }

    @Override
    public final void f(td6 transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            view = (TextView) view;
            transitionValues.a.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }

    @Override
    public final Animator l(ViewGroup viewGroup, td6 startValues, td6 endValues) {
        View endView;
        float endScale;
        float startScale;
        // Both captures must exist and both views must be TextViews. The animator then drives the
        // end view.
        if (startValues != null && endValues != null && startValues.b instanceof TextView && (endView = endValues.b) instanceof TextView) {
            final TextView textView = (TextView) endView;
            HashMap startMap = startValues.a;
            HashMap endMap = endValues.a;
            // A missing captured scale counts as 1.0. For example, a missing start and an end of
            // 1.5 animates from 1.0 to 1.5.
            startScale = startMap.get("android:textscale:scale") != null ? (Float) startMap.get("android:textscale:scale") : 1.0f;
            endScale = endMap.get("android:textscale:scale") != null ? (Float) endMap.get("android:textscale:scale") : 1.0f;
            // Equal scales, such as 1.0 and 1.0, need no animation, so no animator is returned.
            if (startScale == endScale) {
                return null;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = (Float) valueAnimator.getAnimatedValue();
                    // Both axes get the same value, so the text scales uniformly about its pivot.
                    textView.setScaleX(scale);
                    textView.setScaleY(scale);
                }
            });
            return animator;
        }
        return null;
    }
}
