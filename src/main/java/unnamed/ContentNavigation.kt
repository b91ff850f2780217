/*
 * Builds the navigation command that opens the show-all screen for an old-style page link, putting
 * its title, its id, a column count and a close icon into a Bundle.
 */
package unnamed

import android.os.Bundle

import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.ui.ContentScreenArgs

import yiuo.mobile.tv.R

object ContentNavigation {
    @JvmStatic
    fun buildShowAllAction(pageLinkArgs: PageLinkOldScreenArgs, columns: Int) =
        NavigationCommand.NavigateToAction(
            R.id.action_contentFragment_to_showAllFragment, Bundle().apply {
                // The args are stored under ContentScreenArgs' class name, so the receiving screen
                // must read them with that same key.
                putParcelable(
                    ContentScreenArgs::class.java.name, ContentScreenArgs(
                        title = pageLinkArgs.pageLinkOld.title,
                        type = OutputContentType.OUT_PAGE_LINKS,
                        id = pageLinkArgs.pageLinkOld.id,
                        columns = columns,
                        icon = R.drawable.ic_close
                    )
                )
            }
        )

    data class PageLinkOldScreenArgs(
        val pageLinkOld: PageLinkOld
    ) : TagMarker
}
