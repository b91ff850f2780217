package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.images.WebImage
import dk.soltanex.image.domain.ImageRequest
import yiuo.mobile.tv.R

class CastImageProvider constructor(val context: Context) : ImageResolver() {
    override fun selectImage(
        mediaMetadata: MediaMetadata?,
        imageHints: ImageHints
    ): WebImage? {
        mediaMetadata?.also { metadata ->
            val images = metadata.images
            // With no metadata images, the generic synopsis background resource URL is used
            // instead.
            var url = when {
                images.isEmpty().not() -> images[0].b.toString()
                else -> context.getString(R.string.SynopsisGenericBackgroundUrl)
            }
            // URLs already on the image host pass through unchanged; others are rewritten to a
            // 480x270 fit-center request.
            if (url.startsWith("https://images.example/web", false).not()) {
                url = ImageTransformerImpl.resize(
                    ImageRequest(url),
                    ImageRequest.Fit.FIT_CENTER,
                    480,
                    270
                ).let { requests -> ImageUrlBuilderImpl().buildImageUrl(requests) }
            }
            // Replaces every existing image with the single chosen URL, so the metadata is
            // modified in place.
            images.clear()
            images.add(WebImage(0, 0, Uri.parse(url)))
        }

        // A null metadata skips the block and is passed on unchanged.
        return ImageResolver.imageFrom(mediaMetadata)
    }
}
