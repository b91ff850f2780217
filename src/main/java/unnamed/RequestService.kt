/*
 * Builds the options and error results for image requests. Options take their bitmap config, cache
 * policy and scale from the request, the network state and the device. createOptions depends on
 * isConfigValidForHardware and on the hardware decider chosen at construction.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import coil.RealImageLoader
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale

internal class RequestService(
    private val imageLoader: RealImageLoader,
    private val defaults: ConnectivityState,
) {

    fun errorResult(rp: ImageRequestBuilder, e: Throwable): ErrorResult {
        val drawable = when (e) {
            is NullRequestDataException -> {
                // A null-data failure uses the fallback drawable and falls back to the error
                // drawable only if there is none; every other failure goes straight to the error
                // drawable.
                RequestUtils.drawableCompat(rp, null, null, rp.defaultsLogger.fallback)
                    ?: RequestUtils.drawableCompat(rp, null, rp.errorResId, rp.defaultsLogger.error)
            }
            else -> RequestUtils.drawableCompat(rp, null, rp.errorResId, rp.defaultsLogger.error)
        }

        return ErrorResult(drawable, rp, e)
    }

    fun createOptions(rp: ImageRequestBuilder, c1: coil.size.c): ImageOptions {
        val bitmapConfig: Bitmap.Config = when {
            // Transformations force ARGB_8888 unless the requested config is in the allowed set.
            rp.transformations.isNotEmpty() && rp.bitmapConfig !in BitmapConfigs.VALID_TRANSFORMATION_CONFIGS -> Bitmap.Config.ARGB_8888
            // A hardware config drops to ARGB_8888 when the request or its target rules it out, or
            // when the decider refuses c1.
            rp.bitmapConfig.isHardware() && (!isConfigValidForHardware(rp, rp.bitmapConfig) || !hardwareDecider.allowHardware(c1)) -> Bitmap.Config.ARGB_8888
            else -> rp.bitmapConfig
        }
        // When offline, network reads are disabled no matter what the request asks for.
        val networkCachePolicy = defaults.isOnline.let { if (it) rp.networkCachePolicy else CachePolicy.DISABLED }
        // The request's scale applies only when neither dimension of c1 equals coil.size.a.b;
        // otherwise FIT is used.
        val scale = when (c1.a_4 != coil.size.a.b && c1.b_3 != coil.size.a.b) {
            true -> rp.scale
            false -> Scale.FIT
        }
        // RGB_565 is not used with transformations or with ALPHA_8 masks.
        val allowRgb565 = rp.allowRgb565 &&
            rp.transformations.isEmpty() &&
            bitmapConfig != Bitmap.Config.ALPHA_8

        return ImageOptions(
            rp.context,
            bitmapConfig,
            null,
            c1,
            scale,
            RequestUtils.allowInexactSize(rp),
            allowRgb565,
            rp.premultipliedAlpha,
            null,
            rp.headers,
            rp.parameters,
            rp.extras,
            rp.memoryCachePolicy,
            rp.diskCachePolicy,
            networkCachePolicy
        )
    }

    companion object {
        fun isConfigValidForHardware(rp: ImageRequestBuilder, config: Bitmap.Config): Boolean {
            // Short circuit if we're not using a hardware config.
            if (!config.isHardware()) return true

            // Check if hardware bitmaps are allowed for this request.
            if (!rp.allowHardware) return false

            // Check if the current target supports hardware bitmaps.
            rp.target?.let { target ->
                if (target is ViewTarget) {
                    val view = target.view()
                    // An attached view without hardware acceleration rules out hardware bitmaps,
                    // but a detached view does not.
                    if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
                }
            }
            return true
        }
    }

    /**
     * Chosen once from the SDK level and the device block list: SDK 26 and 27 get the limited
     * service, and older or blocked devices get the resolver built with false.
     */
    private val hardwareDecider: HardwareBitmapService =
        if (Build.VERSION.SDK_INT >= 26 && !HardwareBitmapSupport.isDeviceBlocked) {
            when (Build.VERSION.SDK_INT) {
                26, 27 -> LimitedHardwareBitmapService(9)
                else -> FixedSizeResolver(true)
            }
        } else {
            FixedSizeResolver(false)
        }
}
