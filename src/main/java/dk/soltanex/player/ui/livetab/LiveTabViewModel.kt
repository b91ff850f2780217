/*
 * Keeps the allowed-channel list in a LiveData that reloads from UserInfoRepository whenever it
 * gains an active observer. Each load runs on the IO dispatcher and publishes on the main thread.
 * A refresh while a load is still in flight does nothing.
 */
package dk.soltanex.player.ui.livetab

import androidx.lifecycle.MutableLiveData
import dk.torletro.userInfo.model.AllowedChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.UserInfoRepository

/**
 * The live tab's channel list: the user's allowed channels (from the user info). The channel
 * chosen and what is on it are the live tab's AssetMetadata (PlayerContentComponent).
 */
class LiveTabViewModel(private val userInfoRepository: UserInfoRepository) {
    /**
     * With SupervisorJob, one failed load does not cancel the scope, so later refreshes can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null

    /** The channels; loaded again each time the tab observes them anew. */
    val channels = object : MutableLiveData<List<AllowedChannel>>() {
        override fun onActive() = refresh()
    }

    /** Loads the allowed channels again, unless a load is running. */
    fun refresh() {
        if (loadJob?.isActive == true) return
        loadJob = scope.launch {
            channels.value = try {
                // Missing user info yields an empty list, never null.
                withContext(Dispatchers.IO) { userInfoRepository.getUserInfo()?.allowedChannels.orEmpty() }
            } catch (e: Exception) {
                AppLogger.e(e, "Could not load the channels")
                // A failed load skips the assignment, so observers keep the previous list.
                return@launch
            }
        }
    }
}
