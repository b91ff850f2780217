/*
 * Emits the channel page links one at a time. The repository gets the user's premiumSvod total, or
 * 0 when there is none.
 */
package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.userInfo.model.UserInfo
import io.reactivex.Observable

/** Loads the user's channel page links from the backend; the cached ones stand in when that fails. */
class PageFetcher(private val repository: ChannelRepository) {
    /**
     * Any error from the repository call switches to the cached stream, so subscribers get the
     * cached links instead of the error.
     */
    fun fetchLinks(userInfo: UserInfo, cachedPages: Observable<ChannelPageLink>): Observable<ChannelPageLink> =
        repository.allChannelPageLinks(userInfo.premiumSvod?.total ?: 0L)
            .flattenAsObservable { it }
            .onErrorResumeNext(cachedPages)
}
