/*
 * Lazy singleton around one Picasso built on the application instance; getInstance is
 * synchronized, so concurrent first calls still build just one. load returns a request wrapper for
 * further setup, while loadUrl loads straight into a view.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import dk.torletro.tvuniverse.TVUniverseApplication;

/** The older classes' image loader: one Picasso for the application, made on first use. */
public final class ImageLoader {
    private static ImageLoader instance;

    public final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(new Picasso.Builder(TVUniverseApplication.instance).build());
        }
        return instance;
    }

    /** A request for the image at url, to be set up and loaded into a view. */
    public ImageRequest load(String url) {
        return new ImageRequest(picasso.load(url));
    }

    /** Loads the image at url into the view. */
    public static void loadUrl(ImageView view, String url) {
        // Goes straight to Picasso, skipping the ImageRequest wrapper that load returns.
        getInstance().picasso.load(url).into(view);
    }
}
