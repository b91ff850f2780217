/*
 * Two-argument callback that, given a target width and height, loads an image request's URL into
 * an ImageView through the Coil loader. It maps the view's scale type to a fit mode, builds size
 * and fit parameters, turns them into a final URL and hands that to the loader. It returns Unit on
 * success and throws when the request has no URL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import dk.soltanex.image.domain.ImageRequest;
import dk.soltanex.imageloader.coil.CoilImageLoader;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import timber.log.Timber;

public final class ImageLoadAction implements Function2Result {
    public final ImageRequest request;
    public final ImageView target;
    public final CoilImageLoader loader;

    public ImageLoadAction(ImageRequest imageRequest, ImageView imageView, CoilImageLoader coilImageLoader) {
        this.request = imageRequest;
        this.target = imageView;
        this.loader = coilImageLoader;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // Both arguments arrive boxed, so a null here throws on unboxing.
        int width = (Integer) obj;
        int height = (Integer) obj2;
        ImageRequest imageRequest = this.request;
        ImageView imageView = this.target;
        Intrinsics.checkNotNullParameter(imageView, "$target");
        CoilImageLoader coilImageLoader = this.loader;
        Intrinsics.checkNotNullParameter(coilImageLoader, "this$0");
        String url = imageRequest.getUrl();
        if (url != null) {
            ImageView.ScaleType scaleType = imageView.getScaleType();
            Intrinsics.checkNotNullExpressionValue(scaleType, "getScaleType(...)");
            // FIT_CENTER is the default: case 1 switches to CENTER_CROP, cases 2 to 4 keep the
            // default silently, and cases 5 to 8 keep it after logging a warning.
            ImageRequest.Fit fit = ImageRequest.Fit.FIT_CENTER;
            // The switch map turns the ScaleType ordinal into a case number; only 1 to 8 are
            // handled and any other number throws NoWhenBranchMatchedException.
            int scaleIndex = ImageTransformer.SwitchMaps.$SwitchMap$android$widget$ImageView$ScaleType[scaleType.ordinal()];
            if (scaleIndex == 1) {
                fit = ImageRequest.Fit.CENTER_CROP;
            } else if (scaleIndex == 2 || scaleIndex == 3 || scaleIndex == 4) {
            } else {
                if (scaleIndex == 5 || scaleIndex == 6) {
                    Timber.w("ImageLoader does not support requested scaleType: " + scaleType + ", defaulting to fit center to load: " + url);
                } else if (scaleIndex == 7 || scaleIndex == 8) {
                    Timber.w("ImageLoader does not support non-scaled centering requested by: " + scaleType + ", defaulting to fit center to load: " + url);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Parameters combine the request, the chosen fit and the measured size, e.g. 320 by
            // 180 with CENTER_CROP.
            ArrayList parameters = ImageTransformer.buildParameters(imageRequest, fit, width, height);
            CoilImageLoader.loadIntoView(imageView, new ImageUrlBuilder().buildImageUrl(parameters), imageRequest);
            return Unit.INSTANCE;
        }
        // Reached only when getUrl returns null; the view is left untouched.
        throw new IllegalStateException("ImageRequest requires a valid URL");
    }
}
