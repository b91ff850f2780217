/*
 * Handles the TV guide action of a content fragment by looking up the current user. It either
 * shows a short not-streamable toast or records a page-navigation event and opens the TV guide
 * screen through the fragment's nav controller.
 */
package dk.torletro.navigation.ui

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import dk.torletro.tracking.core.PageViewTrackerEvent
import kotlinx.coroutines.CoroutineScope
import yiuo.mobile.tv.R

internal class ContentFragmentOnActionTvGuideClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userInfo = fragment.searchService.value.getUserInfo()
        val allowedChannels = userInfo?.allowedChannels

        // Only a known user whose channel list exists but is empty stops here. For example, a null
        // user or a null allowedChannels both reach the else branch and navigate to the guide.
        if (userInfo != null && allowedChannels != null && allowedChannels.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.SynopsisNotStreamableTitle),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            fragment.pageViewTracker.track(
                PageViewTrackerEvent.PageNavigatingEvent(
                    fragment.getString(
                        R.string.GlobalActionTvGuide
                    ), PageViewTrackerEvent.PageType.TvGuide
                )
            )

            fragment.findNavController().navigate(R.id.content_action_to_epg, null, null)
        }
    }
}
