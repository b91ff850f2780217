/*
 * Draws decoration images over a loaded cover as a Picasso Transformation. The constructor and
 * addDecoration collect the URLs. transform then fetches each one synchronously through the shared
 * Picasso instance and draws it stretched to the cover, in list order, so later decorations lie on
 * top. key() lets Picasso cache the decorated result apart from the plain cover.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dk.torletro.legacy.datamodels.Decorations;

/**
 * Paints a cover's decorations (their images, fetched while the cover is transformed, off the main
 * thread) over the loaded cover, each stretched to the cover's size.
 */
public class DecorationTransform implements Transformation {
    private static final String TAG = "DecorationTransform";
    private final List<String> urls = new ArrayList<>();
    private final String coverUrl;

    public DecorationTransform(Decorations[] decorations, String coverUrl, Context context) {
        this(coverUrl);
        // A null array, null entries and entries without a URL are skipped.
        if (decorations != null) {
            for (Decorations decoration : decorations) {
                if (decoration != null && decoration.url != null) {
                    urls.add(decoration.url);
                }
            }
        }
    }

    protected DecorationTransform(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** Adds a decoration's image URL (a subclass's decorations). */
    protected final void addDecoration(String url) {
        if (url != null) {
            urls.add(url);
        }
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // With no decorations the source is returned as it is, and it must not be recycled then.
        if (urls.isEmpty()) {
            return source;
        }
        // A Canvas can draw only onto a mutable bitmap, so an ARGB_8888 mutable copy is made in
        // case the source is immutable.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, result.getWidth(), result.getHeight());
        for (String url : urls) {
            try {
                // get() blocks until the image is loaded and throws IOException if it fails.
                Bitmap overlay = ImageLoader.getInstance().picasso.load(url).get();
                canvas.drawBitmap(overlay, null, bounds, null);
            } catch (IOException e) {
                // A failed decoration is logged and left out; the rest are still drawn.
                Log.w(TAG, "Decoration not loaded: " + url);
            }
        }
        // A Transformation that returns a new bitmap must recycle its source.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key includes the list's text form, so the same cover with different decorations is
        // cached separately.
        return "decorations:" + coverUrl + urls;
    }
}
