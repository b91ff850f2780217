/*
 * Gives a corner size as a fraction of a rectangle's height, and two instances are equal when
 * their fractions are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements RectMeasurer {

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float measure(RectF rect) {
        // Only height is used. For example, a fraction of 0.5 on a rect 40 high gives 20.
        return rect.height() * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        // Fractions are compared with float ==, so a NaN fraction equals only the same instance.
        if (this.percent == ((PercentCornerSize) obj).percent) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
