/*
 * Fills the title, subtitle and image views from the remote media's custom data each time the Cast
 * framework reports a media status change. The title is always shown with a themed color. The
 * subtitle is shown only when it is non-empty, and the image only when a non-empty url results.
 * Image urls go through ImageTransformer and ImageUrlBuilder before Coil loads them, and
 * lastImageUrl, kept between updates, stops an unchanged url from being fetched again.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.gson.Gson
import coil.Coil
import coil.request.ImageRequest as ImageLoadRequest
import coil.target.ImageViewTarget
import dk.soltanex.image.domain.ImageRequest
import yiuo.mobile.tv.R

class ChromecastInfoBinder(
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val imageView: ImageView,
) : UIController() {

    private val gson = Gson()
    /**
     * Set at the end of every update that gets past the early returns, to null when no image
     * applies, so a repeated url is not requested again but any new one is.
     */
    private var lastImageUrl: String? = null

    override fun onMediaStatusUpdated() {
        // No media info, no custom data or an unparsable result returns early and leaves the views
        // as they were.
        val mediaInfo = remoteMediaClient?.mediaInfo ?: return
        if (mediaInfo.customData == null) return

        val data = ChromecastDataParser.parseChromecastData(mediaInfo, gson) ?: return

        titleView.text = data.mediaTitle
        titleView.setTextColor(ThemeResolver.resolveColor(titleView.context, R.attr.foregroundPrimary))
        titleView.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(data.mediaSubtitle)) {
            subtitleView.text = data.mediaSubtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }

        // Falls back to the logo only when a cover url is present but empty
        val imageUrl = data.coverUrl?.let { if (it.isEmpty()) data.logoUrl else it }
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            imageView.visibility = View.VISIBLE
            if (imageUrl != lastImageUrl) {
                try {
                    val imageRequest = ImageRequest(imageUrl)
                    // The cover is fit-centered into 256 by 256 and then turned back into a url
                    // for Coil.
                    val transformed = ImageTransformer.buildParameters(imageRequest, ImageRequest.Fit.FIT_CENTER, 256, 256)
                    val resolvedImageUrl = ImageUrlBuilder().buildImageUrl(transformed)

                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageLoadRequest.Builder(imageView.context)
                        .data(resolvedImageUrl)
                        .target(ImageViewTarget(imageView))
                        .build()
                    imageLoader.enqueue(request)
                } catch (exception: Exception) {
                    val cause = IllegalStateException("Cannot load url via coil: $imageUrl $exception")
                    Logger.error(cause)
                    imageView.visibility = View.GONE
                }
            }
        } else {
            imageView.visibility = View.GONE
        }

        lastImageUrl = imageUrl
    }
}
