/*
 * Shared interpolator instances plus float blending helpers, where lerpInRange clamps a fraction
 * to a sub-window before handing it to lerp.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInterpolator easeInterpolator = new EaseInterpolator();
    public static final FastInterpolator fastInterpolator = new FastInterpolator();
    public static final LookupInterpolator decelerateEaseInterpolator = new LookupInterpolator(LookupInterpolator.VALUES);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        // Delegates to FloatMathHelper.mix with end, start, fraction and start again, in that
        // argument order.
        return FloatMathHelper.mix(endValue, startValue, fraction, startValue);
    }

    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction,
            float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        // Inside the window the fraction is rescaled to 0..1; with start 0, end 10, window 0.2 to
        // 0.6 and fraction 0.4, lerp receives 0.5.
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
}
