/*
 * A Lottie layer that takes a place in the layer tree but produces no visual output.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.model.layer.Layer;

public final class PlaceholderLayer extends com.airbnb.lottie.model.layer.a {
    public PlaceholderLayer(LottieHostDrawable drawable, Layer layer) {
        super(drawable, layer);
    }

    // Draws nothing.
    @Override
    public final void k(Canvas canvas, Matrix matrix, int i) {
    }

    // Always reports empty bounds.
    @Override
    public final void e(RectF rectF, Matrix matrix, boolean z) {
        // The base computation runs first, and then its result in rectF is overwritten with zeros.
        super.e(rectF, matrix, z);
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
