/*
 * Builds a de-duplicated list of channel page links. The page source's single list is split into a
 * stream of items. Under the RemotePages strategy, the user info is fetched first, and that user
 * info and the item stream both go to the page fetcher, which emits the links. The emitted links
 * are collected back into one list, and duplicates are dropped.
 */
package dk.soltanex.channels.domain

import io.reactivex.Single
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import unnamed.ChannelRepository
import unnamed.ChannelsSource
import unnamed.PageFetcher
import unnamed.EventListener
import unnamed.UserInfoRepository
import kotlinx.coroutines.rx2.rxSingle

class SortableChannelsRepository(private val userInfoProvider: UserInfoRepository,
                                 private val pageFetcher: PageFetcher,
                                 private val channelsClient: ChannelsSource,
                                 @JvmField val schedulers: EventListener,
                                 @JvmField val orderStore: ChannelRepository) {

    fun getAllChannelPageLinks(): Single<List<ChannelPageLink>> {
        val on: PageLoadStrategy = PageLoadStrategy.RemotePages
        val pages = channelsClient.pages
        val observable = pages.flattenAsObservable { it }
        val rem = when (on) {
            // getOrThrow turns a failed user-info result into an exception, which rxSingle
            // delivers as the Single's error, so no links are fetched.
            PageLoadStrategy.RemotePages -> rxSingle { userInfoProvider.fetchUserInfo().getOrThrow() }.flatMapObservable { userInfo ->
                pageFetcher.fetchLinks(userInfo, observable)
            }
            PageLoadStrategy.CachedPages -> observable
        }

       // distinct compares with equals and keeps the first occurrence, so [a, b, a] becomes [a, b]
       // in emission order.
       return rem.toList().map { links -> links.distinct() }
    }

    sealed class PageLoadStrategy {
        object RemotePages : PageLoadStrategy()
        object CachedPages : PageLoadStrategy()
    }
}
