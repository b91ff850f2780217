/*
 * Fetches remote feature values and writes them into the local store for each local feature whose
 * id the remote also returns; build wraps the same refresh as an RxJava Completable.
 */
package dk.soltanex.features

import dk.soltanex.coroutine.SingleRunningScope
import dk.soltanex.features.domain.CommonFeatureConfig.Fallback
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.CrashReporter
import unnamed.FeatureConfigReader
import unnamed.FeatureConfigSource
import timber.log.Timber

class RefreshFeatureConfigsUseCase(
    private val remoteSource: FeatureConfigSource,
    private val localStore: FeatureConfigReader,
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and the work runs on
     * the IO dispatcher.
     */
    @JvmField
    val scope = SingleRunningScope(CoroutineScope(SupervisorJob() + Dispatchers.IO))

    /**
     * The refresh as a Completable (FeatureFlagsUpdateManagerImpl); a new refresh replaces one
     * still running.
     */
    fun build(): Completable = Completable.create(RefreshFeatureConfigsOnSubscribe(this))

    /**
     * Any thrown failure becomes a failed Result instead of propagating, and writes made before
     * the failure stay written.
     */
    suspend fun refreshFeatureFlags(): Result<Unit> = runCatching {
        val remoteFeatureValues = remoteSource.fetchFeatureValues()
        remoteFeatureValues.forEach {
            if (it.id == Fallback.id) {
                CrashReporter.getInstance()
                    .setCustomKey(it.id, "${it.value}")
            }
        }

        // If the remote list repeats an id, the last entry wins.
        val remoteFeatureValuesMap = remoteFeatureValues.associateBy { it.id }

        // filter local features to the ones known remotely and update them
        localStore.getAll()
            .filter { remoteFeatureValuesMap.containsKey(it.id) }
            .forEach {
                // The key is always present after the filter, so the default is written only when
                // the remote value is null.
                val newValue = remoteFeatureValuesMap[it.id]?.value ?: it.defaultValue
                localStore.write(it, newValue)
            }

        Timber.i("Remote feature flags loaded and saved")
    }
}
