/*
 * Chains Picasso transformations into one, feeding each the bitmap that the previous one returned.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Applies its transformations one after the other. */
public final class CompositeTransform implements Transformation {
    private final Transformation[] transformations;

    public CompositeTransform(Transformation... transformations) {
        this.transformations = transformations;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source;
        // Order matters, since each step receives the previous result; an empty list returns the
        // source unchanged.
        for (Transformation transformation : transformations) {
            result = transformation.transform(result);
        }
        return result;
    }

    @Override
    public String key() {
        // The key lists each step's key in order, as in composite|a|b, so different chains or
        // orders are cached apart.
        StringBuilder key = new StringBuilder("composite");
        for (Transformation transformation : transformations) {
            key.append('|').append(transformation.key());
        }
        return key.toString();
    }
}
