/*
 * Loads the channel list from FallbackRepository at creation and mirrors the repository's status
 * flow into inFallback, skipping the flow's first value. A selection fetches the channel's token
 * and posts the resulting asset as a one-shot Event. checkStatus forces a status fetch and posts
 * its result the same way.
 */
package dk.torletro.fallback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.torletro.fallback.media.info.FallbackMediaAsset
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Event
import unnamed.FallbackChannels
import unnamed.FallbackRepository
import unnamed.FallbackStatus
import unnamed.FragmentEventHandler

/**
 * Fallback mode's screen state: the fallback channels, whether the app is still in fallback mode,
 * and the channel picked to play (posted once, as the fallback player's asset).
 */
class FallbackModeViewModel(private val repository: FallbackRepository) : ViewModel() {

    /**
     * Stays unset until the first successful load.
     */
    val channels = MutableLiveData<List<FallbackChannels.Channel>>()

    /** True when the channel list could not be had. */
    val loadFailed = MutableLiveData(false)

    /** False once the backend no longer reports fallback mode (or can't be asked). */
    val inFallback = MutableLiveData<Event<Boolean>>()

    val eventSource = MutableLiveData<Event<FallbackMediaAsset>>()

    /** Set once the channel list has loaded; picks before that are ignored. */
    var firstLoad = false

    init {
        // The load starts in init, so the list is requested before any screen observes it.
        loadChannels()
        // The status that the repository polls while the app runs (its first value is the default).
        repository.statusFlow.drop(1).onEach { inFallback.value = statusEvent(it) }.launchIn(viewModelScope)
    }

    fun loadChannels() {
        viewModelScope.launch {
            // Only a success fills the list, enables selection and clears the failure flag; a
            // failure keeps any earlier list.
            repository.getChannels()
                .onSuccess { channels.value = it.channels; firstLoad = true; loadFailed.value = false }
                .onFailure { loadFailed.value = true }
        }
    }

    fun checkStatus() {
        // Each call posts a fresh Event, so the screen reacts even when the status has not
        // changed.
        viewModelScope.launch { inFallback.value = statusEvent(repository.forceFetchStatus()) }
    }

    /** Plays the channel with its token and DRM server, or with its stream alone where the token can't be had. */
    fun onChannelSelected(channel: FallbackChannels.Channel) {
        if (!firstLoad) return
        viewModelScope.launch {
            // Any token failure becomes null here rather than an error, so every accepted tap
            // posts an asset.
            val token = repository.getChannelToken(channel.id).getOrNull()
            eventSource.value = Event(
                FallbackMediaAsset(
                    channel.id, channel.streamUrl, channel.name, token?.token ?: "", "",
                    token?.vuid, token?.drmServerUrl, token?.drmServerType
                )
            )
        }
    }

    /** The handler FragmentEventHandler makes a status the screen's event. */
    @Suppress("UNCHECKED_CAST")
    private fun statusEvent(status: FallbackStatus) = FragmentEventHandler(0, this).invoke(status) as Event<Boolean>

    companion object {
        @JvmStatic
        fun booleanEvent(value: Boolean): Event<Boolean> = Event(value)
    }
}
