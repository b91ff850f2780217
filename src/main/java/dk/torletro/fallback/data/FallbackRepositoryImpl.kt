/*
 * Keeps a fallback status in a state flow and refreshes it by polling the data source every five
 * minutes while the process lifecycle is started. The init block registers a lifecycle observer on
 * the main thread: start hands the polling flow, the status flow and this scope to
 * publishEmissionsOn and stores the returned job, while create and stop cancel it. Failed fetches
 * are logged and read as Default, and forceFetchStatus writes a fresh result outside the polling
 * cycle.
 */
package dk.torletro.fallback.data

import androidx.lifecycle.ProcessLifecycleOwner
import dk.soltanex.coroutine.publishEmissionsOn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import unnamed.ErrorLogger
import unnamed.FallbackDataSource
import unnamed.FallbackRepository
import unnamed.FallbackStatus
import unnamed.JobDelegate
import unnamed.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner

internal class FallbackRepositoryImpl(
    coroutineContext: CoroutineContext,
    private val api: FallbackDataSource
) : FallbackRepository, CoroutineScope {

    private val status = MutableStateFlow<FallbackStatus>(FallbackStatus.Default)
    private var pollingJob: Job by JobDelegate(3)
    /**
     * The index only gates the delay: index 0 fetches at once and each later index waits five
     * minutes first. Equal consecutive results are dropped, so a Default caused by a failure
     * repeats nothing if the previous value was already Default.
     */
    private val pollingStatus: Flow<FallbackStatus> = (
        pollRange.asFlow()
            .onEach { if (it > 0) delay(pollingInterval) }
            .map { pollStatus() }
    ).distinctUntilChanged()

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The handler is added last,
     * so it replaces any exception handler in the passed context and logs uncaught failures.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + coroutineContext + ExceptionHandler(CoroutineExceptionHandler)

    init {
        // Observe the process lifecycle to start and stop polling.
        launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(PollingLifecycleObserver())
        }
    }

    override suspend fun getChannelToken(channelId: Int) = api.getChannelToken(channelId)

    override fun getStatus(): FallbackStatus = status.value

    override suspend fun getChannels() = api.getChannelsList()

    override val statusFlow: StateFlow<FallbackStatus>
        get() = status

    override suspend fun forceFetchStatus(): FallbackStatus {
        val result = pollStatus()
        status.value = result
        return result
    }

    /**
     * Never throws for a failed result: the error is logged and Default is returned.
     */
    private suspend fun pollStatus(): FallbackStatus {
        return api.getStatus().onFailure {
            ErrorLogger.log(Exception("Couldn't get the fallback status. Error: ${it.message}", it))
        }.getOrDefault(FallbackStatus.Default)
    }

    private inner class PollingLifecycleObserver : LifecycleCallbacks {
        override fun onCreate(owner: LifecycleOwner) {
            pollingJob.cancel()
        }

        override fun onStart(owner: LifecycleOwner) {
            pollingJob = pollingStatus.publishEmissionsOn(status, this@FallbackRepositoryImpl)
        }

        override fun onStop(owner: LifecycleOwner) {
            pollingJob.cancel()
        }
    }

    private class ExceptionHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.log(Exception("Failure in FallbackRepository: ${exception.message}", exception))
        }
    }

    companion object {
        /**
         * Effectively endless, since 2^31 polls at five minutes each last about 20,000 years.
         */
        private val pollRange = 0..Int.MAX_VALUE
        private val pollingInterval = TimeUnit.MINUTES.toMillis(5L)
    }
}
