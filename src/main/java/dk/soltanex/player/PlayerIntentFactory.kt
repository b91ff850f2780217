/*
 * Builds the Intent that starts PlayerActivity for an asset. It maps the AssetType to a media
 * asset, wraps live assets in LiveTv controls and all others in autoplaying Default controls, and
 * stores the PlayerArguments in a Bundle under the class's name. That Bundle is put in the intent
 * as the "PlayerArguments" extra.
 */
package dk.soltanex.player

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.media.info.EitherMediaAsset
import dk.torletro.play.controls.PlayerControlsType

object PlayerIntentFactory {
    fun createIntent(
        context: Context?,
        assetId: String,
        assetType: AssetType,
        assetLogoUrl: String?,
        startOver: Boolean,
        muted: Boolean
    ): Intent {

        // Live assets use assetLogoUrl as both asset id and channel id, and assetId is not used
        // for them.
        val mediaAsset = when (assetType) {
            AssetType.LIVE_PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.LiveTv(
                assetId = assetLogoUrl.orEmpty(),
                isAvailable = true
            )
            AssetType.PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.Archive(
                assetId = assetId,
                isAvailable = true
            )
            // Series and episode assets both play as Episode.
            AssetType.SERIES_ASSET, AssetType.EPISODE_ASSET -> EitherMediaAsset.TorletroMediaAsset.Episode(
                assetId = assetId,
                isAvailable = true
            )
            // Rental and subscription movies both play as Movie.
            AssetType.RENTAL_MOVIE_ASSET, AssetType.SUBSCRIPTION_MOVIE_ASSET -> EitherMediaAsset.TorletroMediaAsset.Movie(
                assetId = assetId,
                isAvailable = true
            )
            AssetType.RECORDING_PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.Recorded(
                assetId = assetId,
                isAvailable = true
            )
        }

        // startOver and muted affect only live assets; every branch enables the toolbar.
        val playerArgument: PlayerFragment.PlayerArguments = when (assetType) {
            AssetType.LIVE_PROGRAM_ASSET -> PlayerFragment.PlayerArguments(
                playerControlsType = PlayerControlsType.LiveTv(
                    mediaAsset = mediaAsset,
                    autoPlay = true,
                    startOver = startOver,
                    channelId = assetLogoUrl.orEmpty(),
                    muted = muted
                ),
                enabledPlayerToolbar = true
            )
            else -> PlayerFragment.PlayerArguments(
                playerControlsType = PlayerControlsType.Default(
                    mediaAsset = mediaAsset,
                    autoPlay = true
                ),
                enabledPlayerToolbar = true
            )
        }

        val playerActivityArgument = Bundle().apply {
            putParcelable(PlayerFragment.PlayerArguments::class.java.name, playerArgument)
        }

        return Intent(context, PlayerActivity::class.java).apply {
            // The extra holds a Bundle rather than the arguments themselves, so a reader gets the
            // Bundle first and then the parcelable from it under the class-name key.
            putExtra("PlayerArguments", playerActivityArgument)
        }
    }
}
