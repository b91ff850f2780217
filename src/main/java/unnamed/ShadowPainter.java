/*
 * Keeps the paints and colors for drawing a shadow. setBaseColor derives the ambient, spot and
 * center colors from one base color with alphas 68, 20 and 0, and only the ambient paint takes its
 * color directly.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    /**
     * These static arrays are shared by every instance, and their lengths match their positions
     * arrays: three and four entries.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientPositions = {0.0f, 0.5f, 1.0f};
    public int ambientColor;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public int centerColor;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Path shadowPath = new Path();
    public int spotColor;
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowPainter() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        Paint ambient = new Paint();
        this.ambientPaint = ambient;
        // ambientPaint must exist before this call, since setBaseColor sets its color.
        setBaseColor(0xFF000000);
        paint.setColor(0);
        Paint fill = new Paint(4);
        this.fillPaint = fill;
        fill.setStyle(Paint.Style.FILL);
        // The copy starts with the fill paint's flags and its FILL style.
        this.blurPaint = new Paint(fill);
    }

    public final void setBaseColor(int color) {
        this.ambientColor = ColorHelper.withAlpha(color, 68);
        this.spotColor = ColorHelper.withAlpha(color, 20);
        this.centerColor = ColorHelper.withAlpha(color, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }
}
