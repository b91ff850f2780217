/*
 * Wraps a Picasso RequestCreator so callers can chain options and then load into an ImageView,
 * with the outcome reported through PlayerCallback instead of Picasso's Callback. Each option
 * method changes the one wrapped request and returns the same wrapper. Options can therefore be
 * chained in any order before into, which starts the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/** The older views' image request: a Picasso request that loads into a view and tells a {@link PlayerCallback}. */
public final class ImageRequest {
    private final RequestCreator request;

    ImageRequest(RequestCreator request) {
        this.request = request;
    }

    public ImageRequest config(Bitmap.Config config) {
        request.config(config);
        return this;
    }

    public ImageRequest transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        request.placeholder(drawable);
        return this;
    }

    public ImageRequest error(int resId) {
        request.error(resId);
        return this;
    }

    /** Loads into the view; the callback, when given, hears whether the image came. */
    public void into(ImageView view, final PlayerCallback callback) {
        // With no callback the plain Picasso load is used, so nobody hears of success or failure.
        if (callback == null) {
            request.into(view);
            return;
        }
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
                callback.onReady();
            }

            @Override
            public void onError(Exception e) {
                // The exception is not passed on; PlayerCallback learns only that the load failed.
                callback.onFailed();
            }
        });
    }
}
