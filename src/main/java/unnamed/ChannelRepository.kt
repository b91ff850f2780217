package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import io.reactivex.Completable
import io.reactivex.Single

/** The user's channels as page links, and their order, on the backend. */
interface ChannelRepository {
    fun saveChannelPageLinks(channels: List<ChannelPageLink>): Completable

    fun allChannelPageLinks(userId: Long): Single<List<ChannelPageLink>>
}
