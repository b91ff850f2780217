/*
 * Responds to each animator frame by walking the controller's effects. For any effect with at
 * least two marker values, it first checks the controller's property values and then recomputes
 * that effect's fraction. The check requires the values to be non-decreasing and forbids an
 * UNKNOWN_BEFORE value directly followed by an UNKNOWN_AFTER one, throwing IllegalStateException
 * otherwise; it runs again for each such effect. updateFraction is called at most once per effect
 * per frame, and only when the effect has at least one target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Property;

import java.util.ArrayList;

public final class ParallaxUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ParallaxController controller;

    public ParallaxUpdateListener(ParallaxController parallaxController) {
        this.controller = parallaxController;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ParallaxController parallaxController;
        int i = 0;
        while (true) {
            parallaxController = this.controller;
            if (i >= parallaxController.effects.size()) {
                return;
            }
            ParallaxProperty parallaxProperty = (ParallaxProperty) parallaxController.effects.get(i);
            if (parallaxProperty.markerValues.size() >= 2) {
                ArrayList arrayList = parallaxController.properties;
                if (arrayList.size() >= 2) {
                    // Property values must not decrease from one property to the next
                    float f = parallaxController.values[0];
                    int i2 = 1;
                    while (i2 < arrayList.size()) {
                        float[] fArr = parallaxController.values;
                        float f2 = fArr[i2];
                        // Equal neighbours pass; example: values [0, 5, 3] throw at index 2,
                        // reported as smaller than index 1.
                        if (!(f2 < f)) {
                            // -3.4028235E38f equals -Float.MAX_VALUE, named UNKNOWN_BEFORE in the
                            // message, and a Float.MAX_VALUE (UNKNOWN_AFTER) directly after it
                            // throws.
                            if (f != -3.4028235E38f || f2 != Float.MAX_VALUE) {
                                i2++;
                                f = f2;
                            } else {
                                int i3 = i2 - 1;
                                throw new IllegalStateException(String.format("Parallax Property[%d]\"%s\" is UNKNOWN_BEFORE and Property[%d]\"%s\" is UNKNOWN_AFTER", Integer.valueOf(i3), ((Property) arrayList.get(i3)).getName(), Integer.valueOf(i2), ((Property) arrayList.get(i2)).getName()));
                            }
                        } else {
                            int i4 = i2 - 1;
                            throw new IllegalStateException(String.format("Parallax Property[%d]\"%s\" is smaller than Property[%d]\"%s\"", Integer.valueOf(i2), ((Property) arrayList.get(i2)).getName(), Integer.valueOf(i4), ((Property) arrayList.get(i4)).getName()));
                        }
                    }
                }
                boolean z = false;
                int i5 = 0;
                while (true) {
                    ArrayList arrayList2 = parallaxProperty.targets;
                    if (i5 >= arrayList2.size()) {
                        break;
                    }
                    ParallaxTarget parallaxTarget = (ParallaxTarget) arrayList2.get(i5);
                    parallaxTarget.getClass();
                    // The flag limits updateFraction to one call, however many targets the effect
                    // has.
                    if (!z) {
                        parallaxProperty.updateFraction();
                        z = true;
                    }
                    i5++;
                }
            }
            i++;
        }
    }
}
