/*
 * Drives an indeterminate linear progress indicator with a 333 ms ObjectAnimator that repeats
 * forever and feeds the fraction property. Each set recomputes segments from two eased times.
 * After start or reset, it also shifts one new colour into colors. start builds the animator on
 * first use only and reuses it afterwards.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndicatorAnimator extends IndicatorAnimatorBase<ObjectAnimator> {
    // Drives segment positions and colour rotation from the animation fraction.
    public static final Property<LinearIndicatorAnimator, Float> ANIMATION_FRACTION = new Property<LinearIndicatorAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public final Float get(LinearIndicatorAnimator object) {
            return object.fraction;
        }

        @Override
        public final void set(LinearIndicatorAnimator object, Float value) {
            // The fraction becomes whole milliseconds of the cycle, and that value is divided by
            // 667 for the first ease input; the second input adds 0.49925038, which equals
            // 333/667. At fraction 0.5, i is 166, so the inputs are about 0.249 and 0.748.
            int i = (int) ((object.fraction = value) * 333.0f);
            float[] fArr = object.segments;
            // Segments are written as 0, a, a, b, b, 1, where a and b are the two eased positions.
            fArr[0] = 0.0f;
            float f2 = (float) i / 667;
            CurveInterpolator interpolator = object.easing;
            fArr[1] = fArr[2] = interpolator.getInterpolation(f2);
            float interpolation = interpolator.getInterpolation(f2 + 0.49925038f);
            fArr[4] = interpolation;
            fArr[3] = interpolation;
            fArr[5] = 1.0f;
            // On the first frame after start or reset whose second position is below 1, the
            // colours move back one slot and the colour at colorIndex, blended with the alpha,
            // takes slot 0; clearing the flag stops further shifts until the next reset.
            if (object.restartPending && interpolation < 1.0f) {
                int[] iArr = object.colors;
                iArr[2] = iArr[1];
                iArr[1] = iArr[0];
                iArr[0] = IdentityHashHelper.alphaBlend(object.spec.c[object.colorIndex], object.indicator.indicatorAlpha);
                object.restartPending = false;
            }
            object.indicator.invalidateSelf();
        }
    };
    public ObjectAnimator animator;
    public boolean restartPending;
    public float fraction;
    public final EasingInterpolator easing = new EasingInterpolator();
    public int colorIndex = 1;
    public final LinearProgressIndicatorSpec spec;

    public LinearIndicatorAnimator(LinearProgressIndicatorSpec spec) {
        super(3);
        this.spec = spec;
    }

    @Override
    public final void cancel() {
        // Does nothing before the first start, because the animator is only created there.
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void reset() {
        this.restartPending = true;
        this.colorIndex = 1;
        int[] iArr = this.colors;
        int iAlphaBlend = IdentityHashHelper.alphaBlend(this.spec.c[0], this.indicator.indicatorAlpha);
        Arrays.fill(iArr, iAlphaBlend);
    }

    @Override
    public final void registerAnimationCallback(BaseProgressIndicator.c callback) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void start() {
        if (this.animator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.animator = ofFloat;
            ofFloat.setDuration(333L);
            // A null interpolator makes the animator linear, and a repeat count of -1 repeats it
            // without end.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new IndicatorRepeatListener(this));
        }
        this.restartPending = true;
        this.colorIndex = 1;
        int[] iArr = this.colors;
        int iAlphaBlend = IdentityHashHelper.alphaBlend(this.spec.c[0], this.indicator.indicatorAlpha);
        Arrays.fill(iArr, iAlphaBlend);
        this.animator.start();
    }

    @Override
    public final void unregisterAnimationCallback() {
    }
}
