/*
 * Refreshes feature flags on demand and on a repeating timer. refreshFeatureFlags runs one call at
 * a time under a mutex and skips calls made within five seconds of the last success. It records
 * the success time in lastRefreshMillis, which startPolling also reads to decide whether a refresh
 * is due. The constructor registers the instance in FeatureFlagsRefresher.instance.
 */
package dk.soltanex.features

import android.content.Context
import android.widget.Toast
import dk.soltanex.features.domain.CommonFeatureConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.FeatureConfigReader
import unnamed.ConnectivityChecker
import timber.log.Timber
import unnamed.PropertyDelegate

class FeatureFlagsUpdateManagerImpl(
    private val context: Context,
    private val connectivityChecker: ConnectivityChecker,
    private val refreshUseCase: RefreshFeatureConfigsUseCase,
    private val configProvider: FeatureConfigReader
) : FeatureFlagsRefresher {

    private var pollingTask: Job by PropertyDelegate(3)

    // Mutex & throttle for refreshFeatureFlags
    private val refreshMutex = Mutex()
    /**
     * Time of the last successful refresh. A value of 0 means none, so neither the throttle nor
     * the polling check blocks the next call.
     */
    private var lastRefreshMillis = 0L
    /**
     * Kept so that a new progress toast can cancel the one still showing.
     */
    private var devToast: Toast? = null

    init {
        FeatureFlagsRefresher.instance = this
    }

    override suspend fun refresh() = refreshFeatureFlags()

    /**
     * Refreshes all feature flags, at most once every 5 seconds.
     * Skipped when [connectivityChecker] reports no connection.
     */
    suspend fun refreshFeatureFlags() {
        // Acquire mutex to avoid concurrent refreshes
        refreshMutex.withLock {
            // Example: a success at 10,000 ms stores 10,000. A call at 13,000 ms sees a 3,000 ms
            // gap, which is under 5,000, so it returns at once.
            val now = System.currentTimeMillis()
            // Throttle: skip if called within last 5 seconds
            if (now - lastRefreshMillis < TimeUnit.SECONDS.toMillis(5)) {
                return@withLock
            }
            // Show development toast on debug/QA builds
            showDevelopmentToast()

            if (!connectivityChecker.isConnected()) {
                // Reset so that the next call retries at once instead of being throttled.
                lastRefreshMillis = 0L
                return@withLock
            }
            // Time out the fetch after 5 seconds
            val result = runCatching {
                // runCatching turns a timeout or fetch error into a failed Result instead of
                // throwing out of the lock.
                refreshUseCase.build()
                    .timeout(5, TimeUnit.SECONDS)
                    .await()
            }
            if (result.isSuccess) {
                lastRefreshMillis = System.currentTimeMillis()
            } else {
                lastRefreshMillis = 0L
                Timber.d(Exception("Failed to update FeatureFlags: ${result.exceptionOrNull()}", result.exceptionOrNull()))
            }
        }
    }

    private suspend fun showDevelopmentToast() {
        withContext(Dispatchers.Main) {
            val packageName = context.packageName
            if (packageName.contains("debug") || packageName.contains("qa")) {
                devToast?.cancel()
                devToast = Toast.makeText(
                    context,
                    "Updating feature flags...",
                    Toast.LENGTH_SHORT
                ).also { it.show() }
            }
        }
    }

    fun startPolling() {
        pollingTask = CoroutineScope(Dispatchers.Default).launch {
            // The first refresh runs only if more than five minutes have passed since the last
            // success.
            val pollingInterval = pollingIntervalMillis
            if (System.currentTimeMillis() - lastRefreshMillis > pollingInterval) {
                refresh()
            }
            while (true) {
                // The value is read again on each loop, so a changed config value applies to the
                // next wait.
                val intervalHours =  configProvider.read(CommonFeatureConfig.PollingInterval)
                // The value times 60 is taken as minutes. For example, 2 gives 7,200,000 ms, while
                // 0 gives 0 ms, which the next check raises to the 300,000 ms floor.
                var delayMillis = TimeUnit.MINUTES.toMillis((intervalHours * 60).toLong())
                if (delayMillis < pollingInterval) {
                    delayMillis = pollingInterval
                }

                delay(delayMillis)
                if (System.currentTimeMillis() - lastRefreshMillis > pollingInterval) {
                    refresh()
                }
            }
        }
        pollingTask.start()
    }

    companion object {
        private val pollingIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    }
}
