package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import dk.soltanex.epg.models.TimeSlotEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.ObservableToListSingle
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EpgRepository(
    @JvmField val channelRepository: EpgLocalDataSource,
    @JvmField val programRepository: EpgApi,
    @JvmField val clock: TimeProvider
) {
    /**
     * Uses the local channels when present; when empty, switches to the channels fetched from the
     * program API and mapped.
     */
    fun loadChannels(): MaybeSwitchIfEmptySingle<List<EpgChannel>> {
        val timestamp = clock.now()
        val channels = channelRepository.getChannels(timestamp)
        val programChannels = programRepository.getChannels(timestamp)
        // The fetched channels are stored before they are handed on.
        val mapper = io.reactivex.functions.Function<List<EpgChannel>, List<EpgChannel>> {
            channelRepository.saveChannels(it)
            it
        }
        val mappedChannels = SingleMap(programChannels, mapper)
        return MaybeSwitchIfEmptySingle(channels, mappedChannels)
    }

    fun loadProgram(channelId: Int, assetId: String?): MaybeSwitchIfEmptySingle<TvProgram> {
        // Long.MAX_VALUE is passed as the time limit for the stored lookup.
        val storedProgram = channelRepository.getProgram(channelId, Long.MAX_VALUE)
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // The local lookup runs on the background scheduler; the remote program is used only if it
        // completes empty.
        val subscribed = MaybeSubscribeOn(storedProgram, scheduler)
        val remoteProgram = programRepository.getProgram(channelId, assetId)
        ObjectHelper.requireNonNull(remoteProgram, "other is null")
        return MaybeSwitchIfEmptySingle(subscribed, remoteProgram)
    }

    fun loadProgramDetails(channelId: Int, date: String): io.reactivex.internal.operators.single.SingleMap<List<TvProgram>, List<TvProgram>> {
        val storedPrograms = channelRepository.getPrograms(Long.MAX_VALUE, channelId, date)
        // Stored programs for the date are used as they are; with none stored, the day is fetched
        // and its programs of that date are stored, all on the background scheduler, before the
        // date handler runs.
        val refresh = io.reactivex.functions.Function<List<TvProgram>, Single<List<TvProgram>>> { stored ->
            if (stored.isNotEmpty()) Single.just(stored)
            else programRepository.getPrograms(channelId, null, date, clock.now())
                .doOnSuccess { filterProgramsByDate(date, it) }
        }
        val subscribed = SingleFlatMap(storedPrograms, refresh).subscribeOn(Schedulers.io())
        // Only the programs of the asked TV day are handed on.
        val handler = io.reactivex.functions.Function<List<TvProgram>, List<TvProgram>> { programs ->
            programs.filter { date == it.tvDate }
        }
        return io.reactivex.internal.operators.single.SingleMap(subscribed, handler)
    }

    fun loadProgramsByChannels(
        channelIds: List<Int>,
        tvDate: Date
    ): io.reactivex.internal.operators.single.SingleMap<MutableList<List<TvProgram>>, Map<Int, List<TvProgram>>> {
        // Each channel id becomes one daily-programs request; results are gathered into one list,
        // then combined with the channel ids.
        val subscribed = Observable.fromIterable(channelIds).subscribeOn(Schedulers.io())
        val day = formatTvDate(tvDate)
        val request = io.reactivex.functions.Function<Int, Single<List<TvProgram>>> { loadProgramDetails(it, day) }
        val programs = ObservableFlatMapSingle(subscribed, request, false)
        // Checks the initial list capacity of 16 is positive.
        ObjectHelper.verifyPositive(16, "capacityHint")
        val collected = ObservableToListSingle<List<TvProgram>, MutableList<List<TvProgram>>>(programs, 16)
        // The answers come in any order; each channel id, in the given order, gets its programs.
        val merge = io.reactivex.functions.Function<MutableList<List<TvProgram>>, Map<Int, List<TvProgram>>> { lists ->
            val all = lists.flatten()
            channelIds.associateWith { id -> all.filter { it.channelId == id } }
        }
        return io.reactivex.internal.operators.single.SingleMap(collected, merge)
    }

    /**
     * One entry per channel of [groupId] from [firstEntry] on, at most [numberOfEntries], each with
     * its programs of the TV day of [selectedDate], in the channels' order.
     */
    fun getSlotsBetween(groupId: List<Int>, firstEntry: Int, numberOfEntries: Int, selectedDate: Date): Single<List<TimeSlotEntry>> {
        val ids = groupId.drop(firstEntry).take(numberOfEntries)
        // The entries hold LiveData, which is set on the main thread.
        return loadProgramsByChannels(ids, selectedDate).observeOn(AndroidSchedulers.mainThread())
            .map { byChannel -> ids.map { TimeSlotEntry(it, byChannel[it].orEmpty()) } }
    }

    /**
     * Only programs whose tvDate equals the given one are saved; the rest are dropped. An empty
     * result still calls savePrograms.
     */
    fun filterProgramsByDate(
        tvDate: String,
        programs: List<TvProgram>
    ) {
        val sameDayPrograms = ArrayList<TvProgram>()
        programs.forEach {
            if (tvDate == it.tvDate) {
                sameDayPrograms.add(it)
            }
        }
        channelRepository.savePrograms(sameDayPrograms)
    }

    companion object {
        @JvmField
        val COPENHAGEN_TIME_ZONE: TimeZone = TimeZone.getTimeZone("Europe/Copenhagen")

        @JvmField
        val DATE_FORMAT: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply {
                timeZone = COPENHAGEN_TIME_ZONE
            }

        @JvmStatic
        fun formatTvDate(date: Date): String {
            val tvDate: DateFormat = DATE_FORMAT
            val format = Calendar.getInstance()
            format.timeZone = COPENHAGEN_TIME_ZONE
            format.time = date

            // Hours before 06:00 still belong to the previous TV day
            if (format.get(Calendar.HOUR_OF_DAY) < 6) {
                // Example: 03:30 Copenhagen time on March 2 gives "yyyy-MM-dd" of March 1; 06:00
                // stays on March 2.
                format.add(Calendar.DAY_OF_YEAR, -1)
            }
            val time = format.time
            return tvDate.format(time)
        }
    }
}
