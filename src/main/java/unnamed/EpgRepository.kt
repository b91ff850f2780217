package unnamed

import dk.soltanex.epg.models.TvProgram
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.single.SingleFlatMap
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EpgRepository(
    @JvmField val channelRepository: ChannelApi,
    @JvmField val programRepository: EpgApi,
    @JvmField val clock: TimeProvider
) {
    /**
     * Uses the local channels when present; when empty, switches to the channels fetched from the
     * program API and mapped.
     */
    fun loadChannels(): MaybeSwitchIfEmptySingle<*> {
        val timestamp = clock.now()
        val channels = channelRepository.getChannels(timestamp)
        val programChannels = programRepository.getChannels(timestamp)
        val mapper = MappingFunction(0, RepositoryMapping(0, this))
        val mappedChannels = MappedSingle(programChannels, mapper)
        return MaybeSwitchIfEmptySingle(channels, mappedChannels)
    }

    fun loadProgram(channelId: Int, assetId: String): MaybeSwitchIfEmptySingle<*> {
        // Long.MAX_VALUE is passed as the time limit for the stored lookup.
        val storedProgram = channelRepository.findProgram(channelId, Long.MAX_VALUE)
        val scheduler = RxSchedulers.background
        RxChecks.requireNonNull("scheduler is null", scheduler)
        // The local lookup runs on the background scheduler; the remote program is used only if it
        // completes empty.
        val subscribed = MaybeSubscribeOn(storedProgram, scheduler)
        val remoteProgram = programRepository.getProgram(channelId, assetId)
        RxChecks.requireNonNull("other is null", remoteProgram)
        return MaybeSwitchIfEmptySingle(subscribed, remoteProgram)
    }

    fun loadProgramDetails(channelId: Int, date: String): io.reactivex.internal.operators.single.SingleMap<*> {
        val storedPrograms = channelRepository.findPrograms(Long.MAX_VALUE, channelId, date)
        // Stored programs for the date are fed to ProgramRefresh on the background scheduler
        // before the date handler runs.
        val refresh = FlatMapFunction(4, ProgramRefresh(this, channelId, date, Long.MAX_VALUE))
        val subscribed = SingleFlatMap(storedPrograms, refresh).subscribeOn(RxSchedulers.background)
        val handler = HandlerConsumer(0, ProgramDateHandler(this, date))
        return io.reactivex.internal.operators.single.SingleMap(subscribed, handler)
    }

    fun loadProgramsByChannels(
        channelIds: List<Int>,
        tvDate: Date
    ): io.reactivex.internal.operators.single.SingleMap<*> {
        // Each channel id becomes one daily-programs request; results are gathered into one list,
        // then combined with the channel ids.
        val subscribed = RxObservable.fromIterable(channelIds).subscribeOn(RxSchedulers.background)
        val request = SingleMapFunction(4, DailyProgramsRequest(0, this, tvDate))
        val programs = ObservableFlatMapSingle(subscribed, request)
        // Checks the initial list capacity of 16 is positive.
        RxChecks.verifyPositive(16, "capacityHint")
        val collected = ListCollectingSingle(programs)
        val merge = ResultFunction(2, ChannelIdsMapping(1, channelIds))
        return io.reactivex.internal.operators.single.SingleMap(collected, merge)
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
