/*
 * Reacts to a tapped content item by letting the fragment's content cache decide the outcome. It
 * then either navigates within the fragment's nav graph or starts another activity from the
 * fragment's context. Any result other than those two route types throws
 * NoWhenBranchMatchedException.
 */
package dk.torletro.navigation.ui

import androidx.navigation.fragment.findNavController
import kotlin.NoWhenBranchMatchedException
import unnamed.ContentCommand
import unnamed.ContentItem
import unnamed.ContentResult
import unnamed.NavigationHelper

internal class ContentFragmentOnViewCreatedClosure4(private val receiver: ContentFragment) :
    (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        val command = ContentCommand.Item(receiver.requireContext(), item)
        val result = receiver.contentCache.value.handleItem(command)
        if (result is ContentResult.Route.Navigate) {
            NavigationHelper.navigate(receiver.findNavController(), result.destination)
        } else if (result is ContentResult.Route.Launch) {
            receiver.requireContext().startActivity(result.intent)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
