package unnamed

import kotlin.Unit
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.player.PlayerIntentFactory
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.shortcut.ShortcutContent
import dk.torletro.content.models.shortcut.ShortcutContentAction
import dk.torletro.content.models.shortcut.ShortcutContentType
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.navigation.ui.ContentScreenArgs
import yiuo.mobile.tv.R

/**
 * Routes taps on content: a program on air now starts the player; a page link opens its page; a
 * section's "view all" opens the paged list of its request; any other item opens its details page.
 * A channel card plays the channel live, or opens the channel's page of its requests (one request
 * as its list, several as a filter page), its linked page, or channel sorting. A shortcut opens its
 * page, the channel shop, the channel list or the TV guide.
 */
class ContentCache(private val now: () -> Long = { System.currentTimeMillis() / 1000 }) {

    fun handleItem(command: ContentCommand.Item): ContentResult.Route {
        val item = command.item
        if (item is TvProgram && now() in item.beginInSeconds until item.endInSeconds) {
            val intent = PlayerIntentFactory.createIntent(command.context, item.id, AssetType.LIVE_PROGRAM_ASSET, item.channelInfo.id.toString(), false, false)
            return ContentResult.Route.Launch(intent)
        }
        return when (item) {
            is ChannelPageLink -> channelRoute(command, item)
            is ShortcutContent -> when {
                item.action == ShortcutContentAction.ACTION_CHANNEL_SHOP -> ContentResult.Route.Launch(channelShopIntent(command))
                item.action == ShortcutContentAction.ACTION_CHANNEL_PAGE ->
                    ContentResult.Route.Navigate(ContentResult.Destination(R.id.action_contentFragment_to_channelsFragment, Bundle()))
                // An event the shortcut mapping gives no action (the TV guide's) opens the guide.
                item.shortcutType == ShortcutContentType.EVENT ->
                    ContentResult.Route.Navigate(ContentResult.Destination(R.id.content_action_to_epg, Bundle()))
                else -> ContentResult.Route.Navigate(pageDestination(item.id, item.title))
            }
            is PageLink -> ContentResult.Route.Navigate(pageDestination(item.path, item.title))
            is PageLinkOld -> ContentResult.Route.Navigate(
                if (item.requests.size == 1) {
                    viewAllDestination(item.id, ParcelableContentRequest(item.requests.first()), item.title)
                } else {
                    pageDestination(item.id, item.title)
                }
            )
            else -> {
                val assetType = when (item) {
                    is Movie -> if (item.isRental) AssetType.RENTAL_MOVIE_ASSET else AssetType.SUBSCRIPTION_MOVIE_ASSET
                    is TvShow -> AssetType.SERIES_ASSET
                    else -> AssetType.PROGRAM_ASSET
                }
                val args = Bundle().apply {
                    putString("assetId", item.id)
                    putSerializable("assetType", assetType)
                }
                ContentResult.Route.Navigate(ContentResult.Destination(R.id.action_start_synopsisFragment, args))
            }
        }
    }

    private fun channelRoute(command: ContentCommand.Item, item: ChannelPageLink): ContentResult.Route {
        val requests = when (val link = item.linkType) {
            is ChannelPageLink.LinkType.Channel -> link.requests
            is ChannelPageLink.LinkType.App -> link.requests
            is ChannelPageLink.LinkType.PageLinkChannel -> return ContentResult.Route.Navigate(pageDestination(link.pageLink.path, link.pageLink.title))
            is ChannelPageLink.LinkType.Event ->
                return if (link.action == ChannelPageLink.LinkType.Event.Action.ChannelSorting) {
                    ContentResult.Route.Navigate(ContentResult.Destination(R.id.action_global_goto_channelSorting, Bundle()))
                } else {
                    ContentResult.Route.Launch(channelShopIntent(command))
                }
            else -> emptyList()
        }
        return when (requests.size) {
            0 -> ContentResult.Route.Launch(
                PlayerIntentFactory.createIntent(command.context, item.id, AssetType.LIVE_PROGRAM_ASSET, item.id, false, false)
            )
            1 -> ContentResult.Route.Navigate(viewAllDestination(item.id, ParcelableContentRequest(requests.first()), item.title))
            else -> ContentResult.Route.Navigate(filterDestination(item.id, requests, item.title))
        }
    }

    /** The channel shop's link, which the manifest hands to the shop's web page. */
    private fun channelShopIntent(command: ContentCommand.Item): Intent {
        val host = command.context.getString(R.string.DeeplinkHostNameAndroid)
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/mixchannels")).setPackage(command.context.packageName)
    }

    fun handlePlayback(command: ContentCommand.Playback): ContentResult.Destination =
        viewAllDestination(command.id ?: java.util.UUID.randomUUID().toString(), command.request, command.title)

    private fun pageDestination(pageId: String, title: String) = ContentResult.Destination(
        R.id.action_contentFragment_to_contentFragment,
        Bundle().apply {
            putParcelable(ContentScreenArgs::class.java.name, ContentScreenArgs(sectionId = pageId, position = 1, count = 0, title = title))
        },
    )

    private fun filterDestination(id: String, requests: List<ContentRequest>, title: String) = ContentResult.Destination(
        R.id.action_contentFragment_to_contentFragment,
        Bundle().apply {
            val request = requests.first().copy(filterRequests = requests)
            putParcelable(ContentScreenArgs::class.java.name, ContentScreenArgs(sectionId = id, request = ParcelableContentRequest(request), position = 1, count = 0, title = title))
        },
    )

    private fun viewAllDestination(id: String, request: ParcelableContentRequest?, title: String) = ContentResult.Destination(
        R.id.action_contentFragment_to_showAllFragment_paginated,
        Bundle().apply {
            putParcelable(
                ContentScreenArgs::class.java.name,
                ContentScreenArgs(sectionId = id, request = request, position = 1, count = 0, title = request?.label ?: title),
            )
        },
    )
}
