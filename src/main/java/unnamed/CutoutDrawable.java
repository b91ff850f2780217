/*
 * Draws a Material shape with a rectangular hole in it. A fully opaque DST_OUT paint erases the
 * shape's pixels inside bounds. setCutoutBounds moves the hole and asks for a redraw only when an
 * edge changes. draw isolates the erase either with a hardware layer on the host view or with a
 * saved canvas layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class CutoutDrawable extends MaterialShapeDrawable {
    public final RectF bounds;
    public final Paint paint;
    public int saveCount;

    public CutoutDrawable() {
        this(null);
    }

    // Draws the shape, then clears the cutout rectangle from it; this needs an offscreen layer.
    @Override
    public final void draw(Canvas canvas) {
        // With a View callback, the view is switched to a hardware layer once and keeps it.
        // Otherwise a full-canvas layer is saved so DST_OUT clears only the shape, not what was
        // drawn beneath it.
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            this.saveCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.paint);
        // The layer is restored only in the saveLayer path, using the count stored by draw.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.saveCount);
        }
    }

    public final void setCutoutBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.bounds;
        // Identical edges skip invalidateSelf, so repeated calls with the same rectangle cause no
        // redraw.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            this.bounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        // A null model is replaced with a default ShapeAppearanceModel, which is also what the
        // no-argument constructor relies on.
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(-1);
        // DST_OUT keeps the destination only where the source is transparent, so the opaque
        // rectangle removes everything under it.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }
}
