/*
 * Replaces the cast metadata's images with a single URL before the default picking runs: the first
 * image, or a generic background string when there are none.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage
import dk.soltanex.image.domain.ImageRequest
import yiuo.mobile.tv.R

class CastImageProvider constructor(val context: Context) : ImagePicker() {
    override fun onPickImage(
        mediaMetadata: MediaMetadata?,
        imageHints: ImageHints
    ): WebImage? {
        mediaMetadata?.also { metadata ->
            val images = metadata.images
            var url = when {
                images.isEmpty().not() -> images[0].url.toString()
                else -> context.getString(R.string.SynopsisGenericBackgroundUrl)
            }
            // URLs outside the image service's base are turned into a fit-center 480x270 request
            // through that service, so the receiver gets a scaled image.
            if (url.startsWith(ImageUrlBuilder().imageBaseUrl, false).not()) {
                url = ImageTransformer.buildParameters(
                    ImageRequest(url),
                    ImageRequest.Fit.FIT_CENTER,
                    480,
                    270
                ).let { requests -> ImageUrlBuilder().buildImageUrl(requests) }
            }
            // Clearing first leaves exactly one image for the super call to pick.
            images.clear()
            images.add(WebImage(Uri.parse(url), 0, 0))
        }

        return super.onPickImage(mediaMetadata, imageHints)
    }
}
