/*
 * Wraps another RectMeasurer and adds a fixed offset to its measurement, clamping the result at
 * zero. Nested wrappers are collapsed in the constructor, so the stored delegate is never itself
 * an AddedCornerSize.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AddedCornerSize implements RectMeasurer {
    public final RectMeasurer delegate;
    public final float offset;

    public AddedCornerSize(float offset, RectMeasurer delegate) {
        // Flattens nested instances into a single delegate with the summed offset
        while (delegate instanceof AddedCornerSize) {
            offset += ((AddedCornerSize) delegate).offset;
            delegate = ((AddedCornerSize) delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final float measure(RectF rect) {
        // Negative sums become zero: a delegate value of 4 with an offset of -6 returns 0.
        return Math.max(0.0f, this.delegate.measure(rect) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize addedCornerSize = (AddedCornerSize) obj;
        // Because of the flattening, two wrappers built over the same base with the same total
        // offset compare equal.
        if (this.delegate.equals(addedCornerSize.delegate) && this.offset == addedCornerSize.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {this.delegate, Float.valueOf(this.offset)});
    }
}
