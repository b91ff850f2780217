/*
 * Loads images into an ImageView through the shared Coil loader, and every helper routes into
 * loadRequest. A null or blank URL disposes the view's current request. A transform with params
 * rewrites the URL through ImageTransformer and ImageUrlBuilder. A transform without params defers
 * to ImageLoadAction with the view's current width and height. No transform loads the raw URL.
 */
package unnamed

import android.widget.ImageView

import dk.soltanex.image.domain.ImageRequest
import dk.soltanex.imageloader.coil.CoilImageLoader

fun ImageView.loadRequest(request: ImageRequest) {
    val url = request.url
    if (url != null && !url.isBlank()) {
        val loader = CoilImageLoaderHolder.instance

        val transform = request.transform
        if (transform != null) {
            val params = transform.params
            if (params == null) {
                ImageLoadAction(request, this, loader).invoke2(width, height)
            } else {
                val segments = ImageTransformer.transformations(request, params)
                CoilImageLoader.loadIntoView(
                    this,
                    ImageUrlBuilder().buildImageUrl(segments),
                    request
                )
            }
        } else {
            if (url == null) {
                throw IllegalStateException("ImageRequest requires a valid URL")
            }
            CoilImageLoader.loadIntoView(this, url, request)
        }
    } else {
        val loader = CoilImageLoaderHolder.instance
        loader.dispose(this)
    }
}

fun ImageView.loadWithQuality(url: String?, quality: ImageRequest.Quality) {
    val request = ImageRequest(url = url, quality = quality)
    loadRequest(request)
}

fun ImageView.loadUrlHigh(url: String?) {
    loadWithQuality(url, ImageRequest.Quality.HIGH)
}

/**
 * Same as loadUrlHigh, except that transform is passed as null explicitly rather than left to
 * ImageRequest's default.
 */
fun ImageView.loadUrl(url: String?) {
    val request = ImageRequest(url = url, transform = null, quality = ImageRequest.Quality.HIGH)
    loadRequest(request)
}
