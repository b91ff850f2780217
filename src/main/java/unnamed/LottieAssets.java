/*
 * Holds font and image maps and the asset manager for a drawable, taking assets from the context
 * of the View the callback belongs to.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

public final class LottieAssets {

    public final TempPair fontAssetManager;
    public final HashMap fonts;
    public final HashMap images;
    public final String imagesFolder;
    public final AssetManager assets;

    public LottieAssets(Drawable.Callback callback) {

        this.fontAssetManager = new TempPair(0);
        this.fonts = new HashMap();
        this.images = new HashMap();
        this.imagesFolder = "";
        AssetManager assets = null;

        // A callback that is not a View leaves assets null after logging a warning, so code
        // reading assets must allow for null.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
        } else {
            View view = (View)callback;
            assets = view.getContext().getAssets();
        }

        this.assets = assets;
    }
}
