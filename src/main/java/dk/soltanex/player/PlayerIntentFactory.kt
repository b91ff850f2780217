package dk.soltanex.player

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.media.info.EitherMediaAsset
import dk.torletro.play.controls.PlayerControlsType

/**
 * Builds the PlayerActivity launch intent; the arguments bundle is nested under the
 * "PlayerArguments" extra.
 */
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
        // for them. For the other types the startOver flag is passed as adsEnabled.
        val mediaAsset = when (assetType) {
            AssetType.LIVE_PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.LiveTv(
                assetId = assetLogoUrl,
                startOver = startOver
            )
            AssetType.PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.Archive(
                assetId = assetId,
                adsEnabled = startOver
            )
            AssetType.SERIES_ASSET, AssetType.EPISODE_ASSET -> EitherMediaAsset.TorletroMediaAsset.Episode(
                assetId = assetId,
                adsEnabled = startOver
            )
            AssetType.RENTAL_MOVIE_ASSET, AssetType.SUBSCRIPTION_MOVIE_ASSET -> EitherMediaAsset.TorletroMediaAsset.Movie(
                assetId = assetId,
                adsEnabled = startOver
            )
            AssetType.RECORDING_PROGRAM_ASSET -> EitherMediaAsset.TorletroMediaAsset.Recorded(
                assetId = assetId,
                adsEnabled = startOver
            )
        }

        // Only live assets get LiveTv controls and pass muted; every other type gets Default
        // controls with a listener and the toolbar enabled.
        val playerArgument: PlayerFragment.PlayerArguments = when (assetType) {
            AssetType.LIVE_PROGRAM_ASSET -> PlayerFragment.PlayerArguments(
                playerControlsType = PlayerControlsType.LiveTv(
                    mediaAsset = mediaAsset,
                    shouldAddListener = true,
                    startOver = startOver,
                    channelId = assetLogoUrl,
                    muted = muted
                ),
                enabledPlayerToolbar = true
            )
            else -> PlayerFragment.PlayerArguments(
                playerControlsType = PlayerControlsType.Default(
                    mediaAsset = mediaAsset,
                    shouldAddListener = true
                ),
                enabledPlayerToolbar = true
            )
        }

        val playerActivityArgument = Bundle().apply {
            putParcelable(PlayerFragment.PlayerArguments::class.java.name, playerArgument)
        }

        // A null context is passed straight through to the Intent constructor.
        return Intent(context, PlayerActivity::class.java).apply {
            putExtra("PlayerArguments", playerActivityArgument)
        }
    }
}
