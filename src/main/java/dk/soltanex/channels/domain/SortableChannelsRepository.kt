package dk.soltanex.channels.domain

import io.reactivex.Single
import unnamed.ChannelsClient
import unnamed.PageFetcher
import unnamed.Tracker
import unnamed.UserInfoRepository
import unnamed.singleFromCoroutine

class SortableChannelsRepository(private val userInfoProvider: UserInfoRepository,
                                 private val pageFetcher: PageFetcher,
                                 private val channelsClient: ChannelsClient,
                                 private val scheduler: Tracker) {

    fun getAllChannelPageLinks(): Single<List<ChannelPageLink>> {
        val on = PageLoadStrategy.RemotePages
        val pages = channelsClient.pages
        val observable = pages.toObservable()
        // The strategy is fixed to RemotePages above, so the CachedPages branch is never taken
        // from this method.
        val rem = when (on) {
            PageLoadStrategy.RemotePages -> singleFromCoroutine { userInfoProvider.getUserInfo().getOrThrow() }.flatMapObservable { userInfo ->
                pageFetcher.fetchLinks(userInfo, observable)
            }
            PageLoadStrategy.CachedPages -> observable
        }

       // Links are collected into one list and duplicates removed, keeping the first occurrence of
       // each in emission order.
       return rem.toList().map { links -> links.distinct() }
    }

    sealed class PageLoadStrategy {
        object RemotePages : PageLoadStrategy()
        object CachedPages : PageLoadStrategy()
    }
}
