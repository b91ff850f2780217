package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.squareup.picasso.Transformation;

import java.io.IOException;

import dk.torletro.legacy.datamodels.Decorations;

/**
 * Paints a cover's decorations (their images, fetched while the cover is transformed, off the main
 * thread) over the loaded cover, each stretched to the cover's size.
 */
public final class DecorationTransform implements Transformation {
    private static final String TAG = "DecorationTransform";
    private final Decorations[] decorations;
    private final String coverUrl;

    public DecorationTransform(Decorations[] decorations, String coverUrl, Context context) {
        this.decorations = decorations;
        this.coverUrl = coverUrl;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (decorations == null || decorations.length == 0) {
            return source;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, result.getWidth(), result.getHeight());
        for (Decorations decoration : decorations) {
            if (decoration == null || decoration.url == null) {
                continue;
            }
            try {
                Bitmap overlay = ImageLoader.getInstance().picasso.load(decoration.url).get();
                canvas.drawBitmap(overlay, null, bounds, null);
            } catch (IOException e) {
                Log.w(TAG, "Decoration not loaded: " + decoration.url);
            }
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        StringBuilder key = new StringBuilder("decorations:").append(coverUrl);
        if (decorations != null) {
            for (Decorations decoration : decorations) {
                key.append('|').append(decoration == null ? null : decoration.url);
            }
        }
        return key.toString();
    }
}
