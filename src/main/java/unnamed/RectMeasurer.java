/*
 * Reduces a rectangle to one float; each implementation defines what is measured.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}
