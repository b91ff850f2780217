/*
 * Room database that also acts as the EPG repository. Saves and lookups are handed to the two
 * DAOs. Channel-list queries are passed through flatMap so that an empty result becomes an empty
 * Maybe instead of an empty list. The id-based channel query also puts the channels in the order
 * the ids were asked for. Program queries return the DAO result unchanged.
 */
package dk.torletro.epgservice.persistence

import androidx.room.RoomDatabase
import dk.torletro.epgservice.models.EpgChannel
import dk.torletro.epgservice.models.TvProgram
import io.reactivex.Maybe
import io.reactivex.functions.Function
import unnamed.ChannelDao
import unnamed.EpgRepository
import unnamed.TvProgramDao
import unnamed.dyo
import java.util.Date

abstract class EpgDatabase : RoomDatabase(), EpgRepository {

  /**
   * Stateless mapper shared through one instance: an empty list completes empty, and any other
   * list is emitted as it is.
   */
  private class NonEmptyListToMaybe : Function<List<EpgChannel>, Maybe<List<EpgChannel>>> {

    companion object {
      @JvmStatic val instance: NonEmptyListToMaybe = NonEmptyListToMaybe()
    }

    override fun apply(channels: List<EpgChannel>): Maybe<List<EpgChannel>> {
      return if (channels.isEmpty()) {
        Maybe.empty()
      } else {
        Maybe.just(channels)
      }
    }
  }

  // Orders the channels as in channelIds and drops ids without a matching channel.
  private class ChannelsByIdFilter(private val channelIds: List<Int>) : Function<List<EpgChannel>, Maybe<List<EpgChannel>>> {

    override fun apply(channels: List<EpgChannel>): Maybe<List<EpgChannel>> {
      return if (channels.isEmpty()) {
        Maybe.empty()
      } else {
        // Emptiness is checked before matching, so a non-empty list that matches none of the ids
        // still emits an empty list. For example, ids [3, 1, 7] against channels with ids {1, 3}
        // give [3, 1], and 7 is dropped.
        Maybe.just(
          channelIds
              .map { channelId -> channels.find { channel -> channel.id == channelId } }
              .filterNotNull()
              .toList()
        )
      }
    }
  }

  abstract fun tvProgramDao(): TvProgramDao

  abstract fun channelDao(): ChannelDao

  override fun saveChannels(channels: List<EpgChannel>) {
    channelDao().insert(channels)
  }

  override fun savePrograms(programs: List<TvProgram>) {
    tvProgramDao().insert(programs)
  }

  override fun getChannel(channelId: Int, timestamp: Long): Maybe<EpgChannel> = channelDao().getChannel(channelId, timestamp)

  /**
   * The ids are passed to both the DAO query and the filter, so the result order follows
   * channelIds.
   */
  override fun getChannels(channelIds: List<Int>, timestamp: Long): Maybe<List<EpgChannel>> = channelDao()
      .getChannels(channelIds, timestamp)
      .flatMap(ChannelsByIdFilter(channelIds))

  override fun getChannels(timestamp: Long): Maybe<List<EpgChannel>> = channelDao()
      .getChannels(timestamp)
      .flatMap(NonEmptyListToMaybe.instance)

  override fun getPrograms(channelId: Int, tvDate: String): dyo<List<TvProgram>> = tvProgramDao().getPrograms(channelId, tvDate)

  override fun getProgram(programId: Int): Maybe<TvProgram> = tvProgramDao().getProgram(programId)

  override fun getCurrentProgram(channelId: Int, now: Date): Maybe<TvProgram> = tvProgramDao().getCurrentProgram(channelId, now)

  override fun getPrograms(channelId: Int, tvDate: String, now: Date): dyo<List<TvProgram>> = tvProgramDao().getPrograms(channelId, tvDate, now)

}
