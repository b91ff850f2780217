/*
 * Turns a channel chosen through a channel page link into navigation to showAllFragment.
 * navigateToChannel builds ContentScreenArgs for channel output with a close icon and the given
 * title, stores it in a Bundle and wraps the destination in a Navigate result. Page links
 * themselves are not handled: navigateFromPageLink throws.
 */
package unnamed

import android.os.Bundle

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.ui.ContentScreenArgs

import yiuo.mobile.tv.R

/**
 * Navigator for channel page links.
 */
class ChannelPageLinkNavigator(context: NavigatorContext, UNUSED_FIELD_FROM_INTERFACE: String) :
    NavigatorBase<ChannelPageLinkNavigator.ChannelPageLinkArgs>(
        context,
        UNUSED_FIELD_FROM_INTERFACE
    ) {

    /**
     * Container for channel page link args
     */
    class ChannelPageLinkArgs(val pageLink: ChannelPageLink) : NavigatorBase.Args() {
        /**
         * Two args are equal exactly when their page links are equal, and hashCode uses the same
         * field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelPageLinkArgs) return false

            if (pageLink != other.pageLink) return false

            return true
        }

        override fun hashCode(): Int {
            return pageLink.hashCode()
        }

        override fun toString(): String {
            return "DrawerMenuChannelPageLinkScreenArgs(pageLink=$pageLink)"
        }
    }

    override fun navigateToChannel(args: ChannelPageLinkArgs, channelId: String, title: String): NavDirection.Result.Navigate {
        val data = ContentScreenArgs(
            channelId,
            null,
            0,
            false,
            OutputContentType.OUT_CHANNELS,
            R.drawable.ic_close,
            title
        )

        val navArgs = Bundle()
        // The key is the fully qualified name of ContentScreenArgs, so the destination must read
        // the parcelable with that same key.
        navArgs.putParcelable(ContentScreenArgs::class.java.name, data)

        val action = NavDirection.Destination(R.id.showAllFragment, navArgs)
        return NavDirection.Result.Navigate(action)
    }

    override fun navigateFromPageLink(link: PageLink): NavDirection.Result {
        // Every call throws NotImplementedError, so callers must not route page links to this
        // navigator.
        throw NotImplementedError("Brightlane does not support page link channels")
    }
}
