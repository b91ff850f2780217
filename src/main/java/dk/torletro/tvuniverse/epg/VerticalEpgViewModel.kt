/*
 * Loads paged programme-guide entries per channel for a chosen day and keeps them current.
 * fetchTvDay stores the lifecycle owner and date, starts observing timeSlots and posts the first
 * page of channel entries. Each post triggers slotObserver, which schedules a repost of the same
 * list at an end time taken from the first channel, so the screen republishes as programmes
 * finish. Data sources built by VerticalEpgDataSourceFactory read selectedDate, fetch the channels
 * and then their slots, and trim programmes to their page's time slot. onCleared cancels pending
 * reposts, stops the scheduler and detaches observers.
 */
package dk.torletro.tvuniverse.epg

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

import dk.soltanex.channels.domain.UserChannelsRepository
import dk.soltanex.epg.models.TimeSlotEntry

import io.reactivex.Single

import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import unnamed.EpgRepository
import unnamed.TimeProvider

class VerticalEpgViewModel(
    private val userChannelsRepository: UserChannelsRepository,
    private val epgRepository: EpgRepository,
) : ViewModel() {

    private var owner: LifecycleOwner? = null
    private var selectedDate: Date? = null

    /**
     * The page size of 10 also sets how many channels fetchTvDay requests for its first post.
     */
    @JvmField val pagedListConfig: PagedList.Config =
        PagedList.Config.Builder()
            .setPageSize(10)
            .build()

    @JvmField val timeSlots: MutableLiveData<List<TimeSlotEntry>> = MutableLiveData()
    val timeslots: LiveData<List<TimeSlotEntry>> get() = timeSlots
    @JvmField val mediators: MutableList<LiveData<*>> = mutableListOf()

    /**
     * A single thread runs the delayed reposts, so they fire one at a time.
     */
    private val scheduler = Executors.newScheduledThreadPool(1)
    private val scheduledTasks: MutableList<Future<*>> = mutableListOf()

    /**
     * Every value posted to timeSlots, including the scheduler's own reposts, schedules another
     * refresh, which keeps the chain going while timeSlots is observed.
     */
    private val slotObserver = Observer<List<TimeSlotEntry>> {
        scheduleNextRefresh()
    }

    override fun onCleared() {
        // cancel(false) lets a repost that is already running finish, and drops the ones still
        // pending.
        scheduledTasks.forEach {
            it.cancel(false)
        }
        scheduledTasks.clear()
        scheduler.shutdown()
        owner?.let {
            detachObservers(owner = it)
            owner = null
        }
        timeSlots.removeObserver(slotObserver)
        super.onCleared()
    }

    /**
     * Sets the day that the pages load and posts the first channels' entries of that day, which
     * tells the screen that the day has data.
     */
    @SuppressLint("CheckResult")
    fun fetchTvDay(owner: LifecycleOwner, date: Date) {
        // Observers tied to the previous owner are removed before the new owner is stored, so
        // observers from an earlier day don't keep firing.
        this.owner?.let { detachObservers(owner = it) }
        this.owner = owner
        selectedDate = date
        timeSlots.observe(owner, slotObserver)
        userChannelsRepository.getAllChannels().flatMap { channels ->
            epgRepository.getSlotsBetween(channels.map { it.id }, 0, pagedListConfig.pageSize, date)
        }.subscribe({ list: List<TimeSlotEntry> -> timeSlots.postValue(list) }, { error: Throwable -> VerticalEpgViewModelFetchTvDayUserChannelDisposableClosure3(error) })
    }

    private fun detachObservers(owner: LifecycleOwner) {
        timeSlots.removeObserver(slotObserver)
        mediators.forEach { it.removeObservers(owner) }
        mediators.clear()
    }

    private fun scheduleNextRefresh() {
        // Nothing is scheduled until timeSlots holds a value.
        val slots = timeSlots.value ?: return
        val now = TimeProvider.now()
        // The value getFirstEndTime returns for the first channel sets the delay: a result
        // 1,080,000 ms after now reposts the list in 18 minutes.
        slots
            .map { it.getFirstEndTime(now) }
            .firstOrNull()?.let { end: Long ->
                val task = scheduler.schedule(
                    Runnable { timeSlots.postValue(timeSlots.value) },
                    end - now,
                    TimeUnit.MILLISECONDS
                )
                scheduledTasks.add(task)
            }
    }

    inner class VerticalEpgDataSource(
        private val timeSlot: VerticalSlidingMenuItem
    ) : PositionalDataSource<TimeSlotEntry>() {

        /** Only the programs that run in this page's time slot are shown on it. */
        private fun inSlot(list: List<TimeSlotEntry>): List<TimeSlotEntry> {
            // A programme is kept when it ends after the slot starts and begins at or before the
            // slot ends. A missing end counts as open-ended and a missing begin as 0. For an
            // 18:00–20:00 slot, a 17:30–18:30 programme stays, while a 16:00–18:00 programme is
            // dropped. Channels keep their entry even when no programme is left.
            val from = timeSlot.fromCalendar.timeInMillis
            val to = timeSlot.toCalendar.timeInMillis
            return list.map { entry ->
                TimeSlotEntry(entry.channelId, entry.programs.filter { (it.end?.time ?: Long.MAX_VALUE) > from && (it.begin?.time ?: 0L) <= to })
            }
        }

        @SuppressLint("CheckResult")
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<TimeSlotEntry>) {
            // Without a day, an empty first page with a total of 0 is delivered.
            val fetchDate = selectedDate ?: return callback.onResult(listOf(), 0, 0)
            // The reported total is the channel count, so paging knows how many channel rows
            // exist.
            userChannelsRepository.getAllChannels().flatMap { channels ->
                epgRepository.getSlotsBetween(channels.map { it.id }, 0, params.requestedLoadSize, fetchDate)
                    .map { Pair(it, channels.size) }
            }.subscribe(
                { (list, total) -> callback.onResult(inSlot(list), 0, total) },
                { error: Throwable -> VerticalEpgViewModelVerticalEpgDataSourceLoadRangeClosure2(error) }
            )
        }

        @SuppressLint("CheckResult")
        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<TimeSlotEntry>
        ) {
            // The selected date may be unset; an empty list is loaded in that case
            val fetchDate = selectedDate
            (if (fetchDate != null) userChannelsRepository.getAllChannels().flatMap { channels ->
                epgRepository.getSlotsBetween(
                    groupId = channels.map { it.id },
                    firstEntry = params.startPosition,
                    numberOfEntries = params.loadSize,
                    selectedDate = fetchDate
                )
            } else {
                Single.just(listOf<TimeSlotEntry>())
            })
                .subscribe(
                    { list: List<TimeSlotEntry> -> timeSlots.postValue(list); callback.onResult(inSlot(list)) },
                    { error: Throwable -> VerticalEpgViewModelVerticalEpgDataSourceLoadRangeClosure2(error) }
                )
        }
    }

    inner class VerticalEpgDataSourceFactory(private val timeSlot: VerticalSlidingMenuItem) :
        DataSource.Factory<Int, TimeSlotEntry>() {

        /**
         * Paging builds a fresh data source on each invalidation, and all of them read the
         * enclosing view model's selectedDate.
         */
        override fun create(): VerticalEpgDataSource =
            VerticalEpgDataSource(timeSlot = this.timeSlot)
    }
}
