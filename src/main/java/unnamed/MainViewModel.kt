/*
 * Opens the full-screen player: PlayerIntentFactory builds an intent from the asset id and a type
 * chosen by the asset's kind, and NEW_TASK is added because the held context may not be an
 * activity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.player.PlayerIntentFactory

/**
 * The main screen's actions that leave it: the full-screen player for an asset.
 */
class MainViewModel(private val context: Context) {

    fun showFullscreenPlayer(mediaAsset: MediaAsset) {
        val intent = if (mediaAsset is TorletroMediaAsset.LiveTv) {
            // A live channel goes by its id as the factory's channel id.
            PlayerIntentFactory.createIntent(context, mediaAsset.assetId, AssetType.LIVE_PROGRAM_ASSET, mediaAsset.assetId, false, false)
        } else {
            // Movie, Episode and Recorded map to their own types; any other kind falls back to
            // PROGRAM_ASSET, with no channel id passed.
            val type = when (mediaAsset) {
                is TorletroMediaAsset.Movie -> AssetType.SUBSCRIPTION_MOVIE_ASSET
                is TorletroMediaAsset.Episode -> AssetType.EPISODE_ASSET
                is TorletroMediaAsset.Recorded -> AssetType.RECORDING_PROGRAM_ASSET
                else -> AssetType.PROGRAM_ASSET
            }
            PlayerIntentFactory.createIntent(context, mediaAsset.assetId, type, null, false, false)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
