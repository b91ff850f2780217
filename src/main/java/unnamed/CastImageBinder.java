/*
 * Shows artwork for the current Cast session's media in an ImageView, and falls back to a
 * placeholder view or bitmap when no image is available. On connect it attaches a load listener to
 * its image fetcher, shows the placeholder, then starts a load. On each media change it loads
 * again. On disconnect it cancels the fetch, detaches the listener, shows the placeholder and
 * clears the media source. loadImage takes the URL from the framework's image resolver first and
 * falls back to the first image in the media metadata.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastContext;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

public final class CastImageBinder extends CastUiController {
    public final ImageFetcher imageLoader;
    public final ImageView imageView;
    public final View placeholderView;
    public final Bitmap placeholderBitmap;
    public final ImageHints imageHints;
    public final ImageResolver imageResolver;
    public final ImageLoadCallback listener;
    public CastImageBinder(ImageView imageView, Activity activity, ImageHints imageHints, int defaultImageResId,
                    View placeholderView, ImageLoadCallback listener) {
        imageLoader = new ImageFetcher(activity.getApplicationContext());
        this.imageView = imageView;
        this.imageHints = imageHints;
        this.listener = listener;
        // A resource id of 0 means there is no placeholder bitmap, so showPlaceholder leaves
        // whatever bitmap the image view already has.
        this.placeholderBitmap = defaultImageResId != 0 ? BitmapFactory.decodeResource(activity.getResources(), defaultImageResId) : null;
        this.placeholderView = placeholderView;
        CastContext context = CastContext.getInstance(activity);
        CastMediaOptions options = null;
        if (context != null) {
            // Reading the session manager's options is guarded by a main-thread assertion, so when
            // a CastContext is available this constructor must run on the main thread.
            ThreadAssertions.assertMainThread("Must be called from the main thread.");
            options = context.sessionManager.options;
        }

        // With no CastContext or no options the resolver stays null, and loadImage then uses only
        // the first metadata image.
        this.imageResolver = options == null ? null : options.getImageResolver();
    }

    @Override
    public final void onMediaChanged() {
        this.loadImage();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        ImageLoadListener loadListener = new ImageLoadListener(this);
        // The listener is set before load runs, so the load started below has a receiver;
        // disconnect sets it back to null.
        imageLoader.listener = loadListener;
        this.showPlaceholder();
        this.loadImage();
    }

    @Override
    public final void onSessionDisconnected() {
        ImageFetcher imageLoader;
        imageLoader = this.imageLoader;
        imageLoader.cancel();
        imageLoader.listener = null;
        showPlaceholder();
        // With the media source cleared, any loadImage call before the next connect takes the
        // placeholder branch.
        this.mediaSource = null;
    }

    public final void showPlaceholder() {
        if (this.placeholderView != null) {
            this.placeholderView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the image view but keeps its layout space while the placeholder view
            // is shown.
            this.imageView.setVisibility(View.INVISIBLE);
        }

        if (this.placeholderBitmap != null) {
            // When both a placeholder view and a bitmap exist, the bitmap is set on the image view
            // that was just hidden.
            this.imageView.setImageBitmap(this.placeholderBitmap);
        }

    }

    public final void loadImage() {
        ImageResolver imageResolver;
        MediaInfo mediaInfo;
        MediaSource mediaSource;
        MediaMetadata mediaMetadata = null;
        Uri uri = null;
        mediaSource = this.mediaSource;
        if (mediaSource != null && mediaSource.hasMedia()) {
            WebImage webImage;
            mediaInfo = mediaSource.getMediaInfo();
            if (mediaInfo != null) {
                mediaMetadata = mediaInfo.getMetadata();
                imageResolver = this.imageResolver;
                if (imageResolver != null && mediaMetadata != null) {
                    webImage = imageResolver.resolve(mediaMetadata, this.imageHints);
                    if (webImage != null)
                        uri = webImage.getUrl();
                }
                // The fallback runs when there is no resolver, no metadata, or the resolver
                // returns no image or a null URL.
                if (uri == null) {
                    uri = this.getFirstImageUri(mediaInfo);
                }
            }

            // With no usable URL, including when the media info itself is null, the placeholder is
            // shown and no load starts.
            if (uri == null) {
                this.showPlaceholder();
            } else {
                this.imageLoader.load(uri);
            }
        } else {
            this.showPlaceholder();
        }

    }

    /**
     * Returns the URL of the image at index 0 of the metadata image list, or null when the
     * metadata or the list is null or empty.
     */
    private Uri getFirstImageUri(MediaInfo mediaInfo) {
        WebImage webImage;
        MediaMetadata mediaMetadata = mediaInfo.getMetadata();
        if (mediaMetadata != null) {
            List<WebImage> images = mediaMetadata.getImages();
            if (images != null && images.size() > 0) {
                webImage = images.get(0);
                return webImage.getUrl();
            }
        }
        return null;
    }
}
