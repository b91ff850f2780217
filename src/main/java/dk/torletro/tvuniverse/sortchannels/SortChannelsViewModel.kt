/*
 * Holds the sort screen's state, which starts as Loading and reports channel changes through a
 * subscription made at construction. loadChannels sets the state back to Loading and fetches
 * channel page links on the io scheduler. The results come back on the main thread to success and
 * failure callbacks. When the view model is cleared with refreshEnabled set, it starts a fresh
 * load of allowed channels, ignores the result and only logs errors.
 */
package dk.torletro.tvuniverse.sortchannels

import io.reactivex.Observable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import unnamed.BaseViewModel
import unnamed.ChannelChangesCallback
import unnamed.ChannelsLoadFailedCallback
import unnamed.ChannelsLoadedCallback
import unnamed.EmptyAction
import unnamed.ErrorConsumer
import unnamed.IgnoreResultConsumer
import unnamed.LogErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ObservableState
import unnamed.SuccessConsumer
import dk.soltanex.channels.domain.SortableChannelsRepository
import dk.soltanex.channels.domain.UserChannelsRepository
import timber.log.Timber

class SortChannelsViewModel(
    private val channelRepository: UserChannelsRepository,
    @JvmField val channelOrderRepository: SortableChannelsRepository,
    channelChanges: Observable<*>
) : BaseViewModel() {

    /**
     * Defaults to false, so onCleared requests fresh channels only if something sets this first.
     */
    @JvmField var refreshEnabled = false

    @JvmField val state = ObservableState<SortChannelsState>()

    init {
        state.update(SortChannelsState.Loading)

        val observer = channelChanges.subscribe(ChannelChangesCallback(5, this))
        disposables.add(observer)
    }

    override fun onCleared() {
        super.onCleared()

        if (refreshEnabled) {
            // This subscription is not added to disposables, so the refresh is not tied to this
            // view model's lifetime.
            val freshChannels = channelRepository.loadAllowedChannels(UserChannelsRepository.ChannelLoadStrategy.FreshChannels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            EmptyAction(4)
            freshChannels.subscribe(ConsumerSingleObserver(IgnoreResultConsumer(), LogErrorConsumer(9, Timber.Forest::e)))
        }
    }

    fun loadChannels() {
        // Resetting to Loading first lets the screen show progress again when it retries after an
        // Error.
        state.update(SortChannelsState.Loading)

        val channels = channelOrderRepository.getAllChannelPageLinks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver(
            SuccessConsumer(8, ChannelsLoadedCallback(8, this)),
            ErrorConsumer(11, ChannelsLoadFailedCallback(6, this))
        )
        channels.subscribe(observer)
        // Added to disposables alongside the channel-change subscription made in init.
        disposables.add(observer)
    }
}
