/*
 * Corner-size measurer that ignores the rectangle and returns the radius fixed at construction.
 * Equality and hashing depend only on that radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements RectMeasurer {
    public final float radius;

    public FixedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final float measure(RectF rectF) {
        return this.radius;
    }

    @Override
    public final boolean equals(Object object) {
        boolean isEqual = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize)object;
        // Radii are compared with !=, so a NaN radius never equals another instance and equals
        // only its own object through the identity check above.
        return this.radius != fixedCornerSize.radius
                ? false
                : isEqual;
    }

    @Override
    public final int hashCode() {
        Object[] objectArray = new Object[]{Float.valueOf(this.radius)};
        return Arrays.hashCode(objectArray);
    }
}
