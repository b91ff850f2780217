/*
 * Supplies the user's allowed channels, read from cached or freshly fetched user info, and pairs
 * them with the channel pages from the channels source. getChannelsWithPages always uses the
 * cached strategy and zips both sources. getAllChannels reuses that pair and keeps only the
 * channel list.
 */
package dk.soltanex.channels.domain

import dk.torletro.userInfo.model.AllowedChannel
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import unnamed.ChannelsSource
import unnamed.UserInfoRepository
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.soltanex.channels.domain.UserChannelsRepository.ChannelLoadStrategy
import kotlinx.coroutines.rx2.rxSingle

class TorleTroUserChannelsRepository(private val userInfoProvider: UserInfoRepository,
                                   private val channelsSource: ChannelsSource) : UserChannelsRepository {

  /**
   * Because it goes through the zip, this also subscribes to the pages and fails if they fail.
   */
  override fun getAllChannels(): Single<List<AllowedChannel>> = getChannelsWithPages().map { it.first }

  override fun getChannelsWithPages(): Single<Pair<List<AllowedChannel>, List<ChannelPageLink>>> {
    // zip subscribes to both sources, emits once both succeed and errors as soon as either one
    // errors.
    val zip = Single.zip(
            loadAllowedChannels(ChannelLoadStrategy.CachedChannels),
            channelsSource.pages, BiFunction { allowed, pages -> allowed to pages }
    )

    return zip
  }

  override fun loadAllowedChannels(loadStrategy: ChannelLoadStrategy): Single<List<AllowedChannel>> {
    val allowedChannels = when (loadStrategy) {
      // Always fetches over the user info provider; a failed result is rethrown and becomes the
      // Single's error.
      ChannelLoadStrategy.FreshChannels -> rxSingle {
        userInfoProvider.fetchUserInfo().getOrThrow().allowedChannels
      }

      // Prefer the cached user info and fall back to fetching it
      ChannelLoadStrategy.CachedChannels -> rxSingle {
        // rxSingle runs the block only on subscription, so the cache is read at that moment; a
        // null cached user info leads to a fetch.
        userInfoProvider.getUserInfo()?.allowedChannels ?: userInfoProvider.fetchUserInfo().getOrThrow().allowedChannels
      }
    }
    return allowedChannels
  }
}
