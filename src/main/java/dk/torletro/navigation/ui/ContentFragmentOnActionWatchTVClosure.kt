/*
 * Handles the watch-TV action of a content fragment by reading the current user's allowed
 * channels. It either shows a not-streamable toast or starts the player activity for a live
 * program. The player intent is built from the fragment's context and the id of the first allowed
 * channel.
 */
package dk.torletro.navigation.ui

import android.widget.Toast
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.player.PlayerIntentFactory
import kotlinx.coroutines.CoroutineScope
import yiuo.mobile.tv.R

internal class ContentFragmentOnActionWatchTVClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userInfo = fragment.searchService.value.getUserInfo()
        val allowedChannels = userInfo?.allowedChannels

        // A null user, a null channel list or an empty list blocks playback; only a non-empty
        // list reaches startActivity.
        if (allowedChannels.isNullOrEmpty())
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.SynopsisNotStreamableTitle),
                Toast.LENGTH_SHORT
            ).show()
        else
            fragment.startActivity(
                PlayerIntentFactory.createIntent(
                    fragment.requireContext(),
                    "",
                    AssetType.LIVE_PROGRAM_ASSET,
                    userInfo?.allowedChannels?.firstOrNull()?.id.toString(),
                    false,
                    true
                )
            )
    }
}
