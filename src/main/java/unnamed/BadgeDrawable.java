/*
 * Draws a badge within its bounds as a Drawable; as a Picasso transformation, it paints the same
 * badge onto a copy of each loaded bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

/**
 * A badge: its icon centred over a dark ground, the text beneath it (the older covers' "only at home");
 * as a transformation it is drawn over the loaded image.
 */
public class BadgeDrawable extends Drawable implements Transformation {
    private final Bitmap icon;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeDrawable(Context context, Bitmap icon, String text) {
        this.icon = icon;
        this.text = text;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is 12 density-independent pixels, which is 24 pixels on a density-2 screen.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawColor(0xCC000000);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        if (icon != null) {
            // The icon is centred horizontally and its bottom edge sits on the vertical centre, so
            // it stands above the middle.
            canvas.drawBitmap(icon, cx - icon.getWidth() / 2f, cy - icon.getHeight(), null);
        }
        if (text != null) {
            // The text baseline sits one and a half text sizes below the centre, for example 36
            // pixels below at a 24-pixel size.
            canvas.drawText(text, cx, cy + paint.getTextSize() * 1.5f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A mutable ARGB_8888 copy is needed to draw on; the source is then recycled, as Picasso
        // expects when a transformation returns a new bitmap.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        setBounds(0, 0, result.getWidth(), result.getHeight());
        draw(canvas);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches transformed images under this key, which is built from the text alone.
        return "badge:" + text;
    }
}
