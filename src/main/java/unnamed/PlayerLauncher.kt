package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.StreamInfo
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.PlayerActivity
import dk.soltanex.player.PlayerFragment
import dk.soltanex.player.PlayerIntentFactory
import dk.torletro.play.controls.PlayerControlsType

/**
 * Implementation of [PlayerLaunchHandler] - takes care of launching the player depending on the data provided.
 */
class PlayerLauncher : PlayerLaunchHandler {
    override fun launch(
        context: Context,
        assetId: String,
        title: String?,
        assetType: AssetType,
        isStartFromBeginningEnabled: Boolean,
        channelId: String?
    ) {
        // A live program plays on its channel (the intent's channel id); without one the title,
        // or else the asset id, is handed on in its place.
        context.startActivity(
            PlayerIntentFactory.createIntent(
                context,
                assetId,
                assetType,
                channelId ?: title ?: assetId,
                isStartFromBeginningEnabled,
                false
            )
        )
    }

    override fun launchStream(
        context: Context,
        assetId: String,
        title: String,
        streamLogoUrl: String?,
        streamInfo: StreamInfo
    ) {
        // Wraps the stream asset in the default controls type so the fragment can rebuild the same
        // controls from these arguments alone.
        val args = PlayerFragment.PlayerArguments(
            PlayerControlsType.Default(
                EitherMediaAsset.StreamMediaAsset(
                    assetId,
                    title,
                    streamLogoUrl,
                    streamInfo
                ),
                true
            ),
            true
        )
        val bundle = Bundle()
        // The bundle key is the fully qualified class name of PlayerArguments, while the intent
        // extra key is the literal "PlayerArguments"; the reading side must use both keys exactly
        // as written.
        bundle.putParcelable(PlayerFragment.PlayerArguments::class.java.name, args)
        context.startActivity(Intent(context, PlayerActivity::class.java).apply {
            putExtra("PlayerArguments", bundle)
        })
    }
}
