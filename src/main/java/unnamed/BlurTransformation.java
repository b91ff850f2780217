/*
 * Implements a Picasso transformation. transform copies the bitmap's pixels, blurs every row into
 * a second buffer, then blurs every column back into the first. It returns a new ARGB_8888 bitmap
 * and recycles the source.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Blurs a loaded image: a box blur of the given radius in pixels, across and then down. */
public final class BlurTransformation implements Transformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // The radius is clamped to at least 1, so 0 or a negative value still averages over 3
        // pixels.
        this.radius = Math.max(1, radius);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        blur(pixels, pass, w, h, 1, w);
        // Swapping len and lines, and step and lineStep, reuses the row pass for columns: each
        // column has h pixels, spaced w apart.
        blur(pass, pixels, h, w, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // Picasso requires the source to be recycled whenever a different bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    /** Averages each line of length len (pixels step apart, lines lineStep apart) over 2 * radius + 1 pixels. */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends of the line, so edge pixels average fewer
                // values. With radius 2, pixel 0 averages pixels 0 to 2 (n = 3), while a middle
                // pixel averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates: channel values 10, 10 and 11 over n = 3 give 10.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String key() {
        // The key contains the radius, so Picasso caches each radius' result separately.
        return "blur(" + radius + ")";
    }
}
