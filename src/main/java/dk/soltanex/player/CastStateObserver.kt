/*
 * Turns cast state events into actions on the PlayerActivity it was built with. On a Changed event
 * while the cast controller is enabled, it marks the activity initialized and opens the player
 * from the intent's arguments, or from pending arguments if there are any. Without intent
 * arguments it checks the cast state in a coroutine on the activity's lifecycle scope instead.
 * When the controller is off after initialization, the activity is finished. On a PlayRequested
 * event with no intent arguments, it builds PlayerArguments from the play type and asset id and
 * opens the player with them. All other states are ignored.
 */
package dk.soltanex.player

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import dk.soltanex.media.info.EitherMediaAsset
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType
import dk.torletro.play.controls.PlayerControlsType

import kotlinx.coroutines.launch

import unnamed.CastManager
import unnamed.Event

class CastStateObserver(private val playerActivity: PlayerActivity) : Observer<Event<CastManager.CastState>> {
    override fun onChanged(event: Event<CastManager.CastState>) {
        when (val castState = event.value) {
            CastManager.CastState.Changed -> {
                if (playerActivity.castController.isEnabled) {
                    playerActivity.initialized = true
                    val intentArguments = playerActivity.parseIntentArguments(playerActivity.intent)
                    if (intentArguments != null) {
                        // The player is opened only if cast was not already enabled, so a repeated
                        // Changed event does not reopen a player that is already running.
                        if (!playerActivity.wasCastEnabled) {
                            // Pending arguments win over the intent's own arguments when both
                            // exist.
                            playerActivity.openPlayer(playerActivity.pendingArguments ?: intentArguments)
                        }
                        // The intent is replaced by an empty one once its arguments are handled,
                        // whether or not the player was opened.
                        playerActivity.intent = Intent()
                    } else {
                        playerActivity.lifecycleScope.launch {
                            playerActivity.checkCastState()
                        }
                    }
                } else if (playerActivity.initialized) {
                    playerActivity.finish()
                }
            }
            is CastManager.CastState.PlayRequested -> {
                playerActivity.initialized = true
                val intentArguments = playerActivity.parseIntentArguments(playerActivity.intent)
                // When the intent carries arguments, PlayRequested only sets the initialized flag,
                // and the intent's content is left to the Changed path.
                if (intentArguments == null) {
                    // The "as" cast throws a ClassCastException if playType is not a
                    // ChromecastPlayType; the four on-demand types each wrap the asset id in their
                    // own asset kind with Default controls.
                    val playerControlsType: PlayerControlsType = when (castState.playType as ChromecastPlayType) {
                        ChromecastPlayType.ARCHIVE -> PlayerControlsType.Default(EitherMediaAsset.TorletroMediaAsset.Archive(assetId = castState.assetId, isAvailable = true), false)
                        ChromecastPlayType.RECORDED -> PlayerControlsType.Default(EitherMediaAsset.TorletroMediaAsset.Recorded(assetId = castState.assetId, isAvailable = true), false)
                        ChromecastPlayType.TV_SHOW -> PlayerControlsType.Default(EitherMediaAsset.TorletroMediaAsset.Episode(assetId = castState.assetId, isAvailable = true), false)
                        ChromecastPlayType.MOVIE -> PlayerControlsType.Default(EitherMediaAsset.TorletroMediaAsset.Movie(assetId = castState.assetId, isAvailable = true), false)
                        // Both live types build LiveTv controls with the asset id as channel id;
                        // startOver is true only for LIVE_STARTED_OVER.
                        ChromecastPlayType.LIVE,
                        ChromecastPlayType.LIVE_STARTED_OVER -> PlayerControlsType.LiveTv(
                            EitherMediaAsset.TorletroMediaAsset.LiveTv(
                                assetId = castState.assetId,
                                isAvailable = true
                            ),
                            muted = false,
                            startOver = castState.playType == ChromecastPlayType.LIVE_STARTED_OVER,
                            channelId = castState.assetId
                        )
                        // Trailer fields fall back to null when castState.trailer is null, and
                        // they are passed on as they are.
                        ChromecastPlayType.TRAILER -> PlayerControlsType.Default(
                            EitherMediaAsset.StreamMediaAsset(
                                assetId = castState.assetId,
                                title = castState.trailer?.formatName,
                                subtitle = castState.trailer?.streamJwt,
                                streamInfo = castState.trailer?.streamInfo,
                            ),
                            false
                        )
                    }
                    val screenArguments = PlayerFragment.PlayerArguments(playerControlsType = playerControlsType, enabledPlayerToolbar = true)
                    // The fragment only carries the bundle: openPlayer gets the same Bundle, keyed
                    // by PlayerArguments' class name, which PlayerFragment reads in onAttach.
                    val playerFragment = PlayerFragment().apply {
                        arguments = Bundle().apply { putParcelable(PlayerFragment.PlayerArguments::class.java.name, screenArguments) }
                    }
                    playerActivity.openPlayer(playerFragment.requireArguments())
                }
            }
            else -> Unit
        }
    }
}
