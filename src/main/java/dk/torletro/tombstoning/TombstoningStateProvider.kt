/*
 * Combines two remote feature values into one retired-or-not decision, polls it as a flow that
 * only reports changes, and resets the feature reader on request.
 */
package dk.torletro.tombstoning

import dk.soltanex.features.domain.CommonFeatureConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import unnamed.FeatureConfigReader
import unnamed.StateFlowProvider
import unnamed.TombstoneHandler

/**
 * Whether this app version is retired (the forced-update screen, TombstoningActivity, is due): its
 * version is at or below the TombStoningVersion flag, or its version code below MinimumVersionCode.
 * Read again at the feature flags' polling interval; resetting clears the locally written feature
 * configs so that the remote ones hold (TombstoningAppStarter).
 */
class TombstoningStateProvider(
    private val features: FeatureConfigReader,
    private val versionName: String = APP_VERSION_NAME,
    private val versionCode: Int = APP_VERSION_CODE,
) : StateFlowProvider, TombstoneHandler {

    /**
     * Either rule is enough on its own. E.g. with flag "13.6.1" the default version compares 0 and
     * is retired, while with "13.6.0" it compares 1 and only the version code floor can retire it.
     */
    fun isTombstoned(): Boolean =
        compareVersions(versionName, features.read(CommonFeatureConfig.TombStoningVersion)) <= 0 ||
            versionCode < features.read(CommonFeatureConfig.MinimumVersionCode)

    /**
     * Emits at once on collection, then every five minutes. distinctUntilChanged passes the first
     * value and after that only changes, e.g. false, false, true reaches collectors as false,
     * true.
     */
    override fun stateFlow(): Flow<Boolean> = flow {
        // The loop never ends by itself; cancelling the collection stops it at delay.
        while (true) {
            emit(isTombstoned())
            delay(TimeUnit.MINUTES.toMillis(5))
        }
    }.distinctUntilChanged()

    override fun reset(state: Any?) {
        features.reset()
    }

    companion object {
        const val APP_VERSION_NAME = "13.6.1"
        const val APP_VERSION_CODE = 130060100

        /** Compares dotted versions part by part ("13.6.1" > "13.5.9"); a missing part counts as 0. */
        fun compareVersions(a: String, b: String): Int {
            // Non-numeric parts also count as 0, so "13.x" equals "13.0".
            val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
