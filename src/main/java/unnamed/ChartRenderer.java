/*
 * Abstract base for drawing one ChartModel subtype: the model is fixed at construction, selection
 * is a public mutable field, and subclasses draw background, series and track and report height
 * and item count.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ChartRenderer<S extends ChartModel> {
    public final S model;
    public ChartSelection selection;

    public abstract void drawBackground(Canvas canvas, float fraction);

    public abstract void drawSeries(Canvas canvas, Paint paint, float from, float to, int color);

    public abstract void drawTrack(Canvas canvas, Paint paint);

    public abstract int getHeight();

    public abstract int getItemCount();

    public ChartRenderer(S model) {
        this.model = model;
    }
}
