package dk.torletro.tombstoning

import dk.soltanex.features.domain.CommonFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.FeatureConfigReader
import unnamed.StateFlowProvider

/**
 * Whether this app version is retired (the forced-update screen, TombstoningActivity, is due): its
 * version is at or below the TombStoningVersion flag, or its version code below MinimumVersionCode.
 */
class TombstoningStateProvider(
    private val features: FeatureConfigReader,
    private val versionName: String = APP_VERSION_NAME,
    private val versionCode: Int = APP_VERSION_CODE,
) : StateFlowProvider {

    fun isTombstoned(): Boolean =
        compareVersions(versionName, features.read(CommonFeatureConfig.TombStoningVersion)) <= 0 ||
            versionCode < features.read(CommonFeatureConfig.MinimumVersionCode)

    override fun stateFlow(): Flow<Boolean> = flow { emit(isTombstoned()) }

    companion object {
        const val APP_VERSION_NAME = "13.6.1"
        const val APP_VERSION_CODE = 130060100

        /** Compares dotted versions part by part ("13.6.1" > "13.5.9"); a missing part counts as 0. */
        fun compareVersions(a: String, b: String): Int {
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
