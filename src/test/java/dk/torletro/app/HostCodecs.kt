/*
 * Registers a non-encoder codec named aac.decoder for stereo 44.1 kHz AAC in Robolectric's codec
 * list, then gives that same name a decoder config with 1024-byte input and 4096-byte output
 * buffers whose callback fills each output with zero bytes, silence in PCM.
 */
package dk.torletro.app

import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The phone's AAC decoder, given with Robolectric's codec shadows (the host has none): it decodes to silence. */
fun giveAudioDecoder() {
    val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
            .build()
    )
    ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(1024, 4096) { _, out -> out.put(ByteArray(4096)) })
}
