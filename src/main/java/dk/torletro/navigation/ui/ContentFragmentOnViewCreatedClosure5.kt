/*
 * Turns a playback request into navigation. The id, the optional request and the title are wrapped
 * in a playback command, and the fragment's content cache maps that command to a destination.
 * NavigationHelper then navigates there with the fragment's nav controller.
 */
package dk.torletro.navigation.ui

import androidx.navigation.fragment.findNavController
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import unnamed.ContentCommand
import unnamed.NavigationHelper

internal class ContentFragmentOnViewCreatedClosure5(private val receiver: ContentFragment) :
    Function3<String?, ParcelableContentRequest?, String, Unit> {
    override fun invoke(id: String?, request: ParcelableContentRequest?, title: String) {
        val destination = receiver.contentCache.value.handlePlayback(
            ContentCommand.Playback(
                id,
                request,
                title
            )
        )

        NavigationHelper.navigate(receiver.findNavController(), destination)
    }

}
