/*
 * Turns content items and expand requests into navigation outcomes. Each outcome is either an
 * in-app navigation action that carries ContentScreenArgs in a Bundle, or a view Intent built from
 * a deeplink. createExpandedDestination builds a show-all destination for an expand request, and
 * picks the paginated variant when RequestFactory returns Request.Content.
 * createContentDestination branches on the item's runtime type and handles a few fixed content ids
 * and link or shortcut kinds itself. It hands the rest to the injected page-link, shortcut and
 * channel mappers, or to createDefaultDestination from the base class. No mutable state is kept,
 * so each call builds fresh arguments.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.models.shortcut.ShortcutContent
import dk.torletro.content.models.shortcut.ShortcutContentAction
import dk.torletro.content.models.shortcut.ShortcutContentType
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.ui.ContentScreenArgs
import dk.torletro.navigation.ui.contentscreenloader.Request

import java.util.UUID

import yiuo.mobile.tv.R

/**
 * The three injected mappers build the type-specific destinations, and this class only chooses
 * which one to call and with what arguments. screenContext is passed through to ContentMapperBase
 * only.
 */
class ContentNavigationMapper (
    screenContext: ScreenContext,
    private val pageLinkMapper: ContentNavigation,
    private val shortcutMapper: ShortcutMapper,
    private val channelPageLinkMapper: ChannelPageLinkMapper<ChannelPageLinkArgs>,
) : ContentMapperBase(screenContext) {

    /**
     * Input for createExpandedDestination. A null id makes the method generate a random UUID. A
     * null expandRequest gives no request, a non-grid layout, and the title as both toolbar and
     * empty-state text.
     */
    data class ExpandedContentScreenArgs(
        val id: String?,
        val expandRequest: ParcelableContentRequest?,
        val title: String,
    ) : TagMarker

    /**
     * Input for createContentDestination; the runtime type of content selects the branch taken.
     */
    data class AnyContentScreenArgs(
        val context: Context,
        val content: ContentItem
    ) : TagMarker

    override fun createExpandedDestination(args: ExpandedContentScreenArgs): DialogViewModel.NavigateToAction {
        // A missing id is replaced by a random UUID, so the request always has an id.
        val id = args.id ?: UUID.randomUUID().toString()
        val title = args.title
        // The expand request's label wins over the plain title: label "Top 10" with title "Movies"
        // gives "Top 10", while a missing expand request or a null label gives "Movies".
        val toolbarTitle = args.expandRequest?.label ?: title

        // The request built here is only used to choose the destination below; its last two
        // arguments are fixed at null and 0.
        val request = RequestFactory.createRequest(
            id,
            toolbarTitle,
            args.expandRequest?.outputType,
            args.expandRequest?.toContentRequest(),
            null,
            0
        )

        // Request.Content routes to the paginated show-all screen; any other request type uses the
        // plain one.
        val destination = when (request) {
            is Request.Content -> {
                R.id.action_contentFragment_to_showAllFragment_paginated
            }

            else -> {
                R.id.action_contentFragment_to_showAllFragment
            }
        }

        val contentScreenArgs = ContentScreenArgs(
            contentId = args.id ?: UUID.randomUUID().toString(),
            expandRequest = args.expandRequest,
            contentSource = ContentSource.Expand,
            shouldDisplayInGrid = args.expandRequest?.outputType == OutputContentType.OUT_MOVIES,
            toolbarIcon = R.drawable.ic_close,
            noContentText = args.expandRequest?.label ?: title
        )

        // The args are stored under the class's fully qualified name, so the receiving screen must
        // read them with the same key.
        val bundle = Bundle().apply {
            putParcelable(ContentScreenArgs::class.java.name, contentScreenArgs)
        }

        return DialogViewModel.NavigateToAction(
            destination = destination,
            args = bundle
        )
    }

    override fun createContentDestination(args: AnyContentScreenArgs): DialogViewModel.NavigationOutcome {
        // Each branch yields a NavigationOutcome; items of any other type fall through to
        // createDefaultDestination from the base class.
        return when(val item = args.content) {
            is PageLinkOld -> {
                // Built up front, but only the two branches that call buildShowAllAction use it.
                val pageLinkArgs = ContentNavigation.PageLinkOldScreenArgs(pageLinkOld = item)

                // Some content ids get their own show-all handling
                val action = when {
                    // This is a substring match, not equality, so any id containing this fixed id
                    // takes this branch. The checks run in order and the first match wins.
                    item.id.contains("735594b7-4a27-6172-128d-c64eca88e846") -> {
                        // Unlike the multi-request fallback below, this passes
                        // ContentSource.Expand.
                        pageLinkMapper.buildShowAllAction(pageLinkArgs, ContentSource.Expand)
                    }
                    item.id.contains("735594b7-4a28-6169-125d-c70eca91e847") -> {
                        // Opens the plain show-all screen with no request and no content source,
                        // and shows the item title when the screen is empty. Shortcuts with this
                        // id build the same args.
                        val args = ContentScreenArgs(
                            contentId = item.id,
                            expandRequest = null,
                            contentSource = null,
                            shouldDisplayInGrid = false,
                            toolbarIcon = R.drawable.ic_close,
                            noContentText = item.title
                        )

                        val bundle = Bundle().apply {
                            putParcelable(ContentScreenArgs::class.java.name, args)
                        }

                        val destination = R.id.action_contentFragment_to_showAllFragment

                        DialogViewModel.NavigateToAction(
                            destination = destination,
                            args = bundle
                        )
                    }
                    else -> {
                        // Exactly one request opens show-all directly with that request; zero or
                        // several requests go to buildShowAllAction with a null source.
                        if (item.requests.size == 1) {
                            val request = item.requests.firstOrNull()
                            val title = item.title

                            val contentScreenArgs = ContentScreenArgs(
                                contentId = item.id,
                                expandRequest = (request?.expandRequest ?: request)?.let {
                                    ParcelableContentRequest(it)
                                },
                                contentSource = ContentSource.SingleRequest,
                                shouldDisplayInGrid = request?.outputType == OutputContentType.OUT_MOVIES,
                                toolbarIcon = R.drawable.ic_close,
                                noContentText = title
                            )

                            val bundle = Bundle().apply {
                                putParcelable(ContentScreenArgs::class.java.name, contentScreenArgs)
                            }

                            DialogViewModel.NavigateToAction(
                                destination = R.id.action_contentFragment_to_showAllFragment,
                                args = bundle
                            )
                        } else {
                            pageLinkMapper.buildShowAllAction(pageLinkArgs, null)
                        }
                    }
                }
                // All three inner branches produce a NavigateToAction, so the PageLinkOld case
                // always ends in a NavigateOutcome.
                DialogViewModel.NavigationOutcome.NavigateOutcome(action = action)
            }

            is ChannelPageLink -> {
                // LiveChannel and ContentDeeplink links take the default destination; every other
                // link type goes through the channel mapper below.
                when (item.linkType) {
                    ChannelPageLink.LinkType.LiveChannel, is ChannelPageLink.LinkType.ContentDeeplink -> {
                        createDefaultDestination(item)
                    }

                    else -> {
                        val channelArgs = ChannelPageLinkArgs(channelPageLink = item)
                        // Binding the link type lets each branch read its subtype fields, such as
                        // deepLink, action and pageLink, through a smart cast.
                        when (val channelLinkType = item.linkType) {
                            is ChannelPageLink.LinkType.Channel, is ChannelPageLink.LinkType.App -> {
                                // Channel and App links both open the channel destination, titled
                                // with the link's title.
                                channelPageLinkMapper.createChannelDestination(
                                    args = channelArgs,
                                    channelId = item.id,
                                    toolbarTitle = item.title
                                )
                            }

                            is ChannelPageLink.LinkType.ContentDeeplink -> {
                                // Builds a synopsis deeplink from the link's own deepLink value on
                                // the mapper's deeplink base, then opens it.
                                channelPageLinkMapper.openDeeplink(
                                    channelPageLinkMapper.deeplinkBuilder.build(
                                        "synopsis",
                                        channelLinkType.deepLink,
                                        null,
                                        channelPageLinkMapper.deeplinkBase
                                    )
                                )
                            }

                            is ChannelPageLink.LinkType.Event -> {
                                when (channelLinkType.action) {
                                    ChannelPageLink.LinkType.Event.Action.ChannelShop -> {
                                        // The channel-shop event leaves in-app navigation and
                                        // returns a view Intent for a mixchannels deeplink, with
                                        // both middle builder arguments null.
                                        val deepLink = channelPageLinkMapper.deeplinkBuilder.build(
                                            "mixchannels",
                                            null,
                                            null,
                                            channelPageLinkMapper.deeplinkBase
                                        )

                                        val intent = Intent(Intent.ACTION_VIEW, deepLink)
                                        DialogViewModel.NavigationOutcome.IntentOutcome(intent)
                                    }

                                    // Channel sorting uses a global action with no arguments
                                    // bundle.
                                    ChannelPageLink.LinkType.Event.Action.ChannelSorting -> {
                                        DialogViewModel.NavigationOutcome.NavigateOutcome(
                                            action = DialogViewModel.NavigateToAction(
                                                destination = R.id.action_global_goto_channelSorting
                                            )
                                        )
                                    }
                                }
                            }

                            is ChannelPageLink.LinkType.LiveChannel -> {
                                // Works like the content deeplink case, but passes the link id in
                                // the third argument instead of a deep link.
                                channelPageLinkMapper.openDeeplink(
                                    channelPageLinkMapper.deeplinkBuilder.build(
                                        "synopsis",
                                        null,
                                        item.id,
                                        channelPageLinkMapper.deeplinkBase
                                    )
                                )
                            }

                            is ChannelPageLink.LinkType.PageLinkChannel -> {
                                channelPageLinkMapper.navigateToPageLink(channelLinkType.pageLink)
                            }
                        }
                    }
                }
            }

            is ShortcutContent -> {
                val shortcutArgs = ShortcutMapper.ShortcutArgs(shortcutContent = item)
                // Shortcuts resolve through shortcutMapper with mode 0 unless a fixed id or a PLAY
                // action selects mode 1. The two exceptions navigate to show-all or return an
                // Intent directly here.
                when (item.shortcutType) {
                    ShortcutContentType.CONTENT -> {
                        when {
                            // Ids are matched by substring in order, and the first matching check
                            // wins.
                            item.id.contains("b2fd58216-0eee-41449-9445-c8f439ec1d6a") -> {
                                shortcutMapper.createShortcutDestination(args = shortcutArgs, mode = 1)
                            }
                            // Uses the same fixed id and the same show-all args as the PageLinkOld
                            // case, wrapped here in a NavigateOutcome.
                            item.id.contains("735594b7-4a28-6169-125d-c70eca91e847") -> {
                                val args = ContentScreenArgs(
                                    contentId = item.id,
                                    expandRequest = null,
                                    contentSource = null,
                                    shouldDisplayInGrid = false,
                                    toolbarIcon = R.drawable.ic_close,
                                    noContentText = item.title
                                )

                                val bundle = Bundle().apply {
                                    putParcelable(ContentScreenArgs::class.java.name, args)
                                }

                                DialogViewModel.NavigationOutcome.NavigateOutcome(
                                    action = DialogViewModel.NavigateToAction(
                                        destination = R.id.action_contentFragment_to_showAllFragment,
                                        args = bundle
                                    )
                                )
                            }
                            else -> {
                                shortcutMapper.createShortcutDestination(args = shortcutArgs, mode = 0)
                            }
                        }
                    }

                    ShortcutContentType.ACTION -> {
                        when (item.action) {
                            ShortcutContentAction.PLAY -> {
                                shortcutMapper.createShortcutDestination(args = shortcutArgs, mode = 1)
                            }

                            ShortcutContentAction.CHANNEL_SHOP -> {
                                val deepLink = shortcutMapper.deeplinkBuilder.build(
                                    "mixchannels",
                                    null,
                                    null,
                                    shortcutMapper.deeplinkBase
                                )

                                val intent = Intent(Intent.ACTION_VIEW, deepLink)
                                // Returns from createContentDestination at once, while the other
                                // branches pass their value out through the when expressions; the
                                // result is the same either way.
                                return DialogViewModel.NavigationOutcome.IntentOutcome(intent)
                            }

                            // An ACTION shortcut without an action falls back to mode 0.
                            null -> {
                                shortcutMapper.createShortcutDestination(args = shortcutArgs, mode = 0)
                            }
                        }
                    }

                    else -> {
                        // Any other shortcut type uses mode 0.
                        shortcutMapper.createShortcutDestination(args = shortcutArgs, mode = 0)
                    }
                }
            }

            else -> createDefaultDestination(args.content)
        }
    }
}
