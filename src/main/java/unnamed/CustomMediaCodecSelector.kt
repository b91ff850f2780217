/*
 * Wraps Media3's default selector and only reorders its list. sortedBy is stable and puts false
 * before true, so software decoders come first and each group keeps the default order.
 */
package unnamed

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

/** The player's own codec choice: the platform's decoders, software ones first. */
@UnstableApi
class CustomMediaCodecSelector : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> =
        MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            .sortedBy { it.hardwareAccelerated }
}
