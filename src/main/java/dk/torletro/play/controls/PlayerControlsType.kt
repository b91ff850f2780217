/*
 * Describes which kind of player controls to open for a media asset, as a sealed set of three
 * Parcelable variants. LiveTv adds the mute, channel and start-over options.
 */
package dk.torletro.play.controls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.MediaAsset

sealed class PlayerControlsType(open val mediaAsset: MediaAsset) : Parcelable {
    /**
     * The only variant where autoPlay defaults to false; muted and channelId have no defaults.
     */
    @Parcelize
    class LiveTv(
        override val mediaAsset: @RawValue MediaAsset,
        val autoPlay: Boolean = false,
        val muted: Boolean,
        val channelId: String,
        val startOver: Boolean = false,
    ) : PlayerControlsType(mediaAsset), Parcelable

    @Parcelize
    class Default(
        override val mediaAsset: @RawValue MediaAsset,
        val autoPlay: Boolean,
    ) : PlayerControlsType(mediaAsset), Parcelable

    @Parcelize
    class Fallback(
        override val mediaAsset: @RawValue MediaAsset,
        val autoPlay: Boolean,
    ) : PlayerControlsType(mediaAsset), Parcelable
}
