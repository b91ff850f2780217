package unnamed

import android.content.Context
import dk.soltanex.features.domain.CommonFeatureConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Whether this app version is tombstoned: its version name is at or below the remote
 * "tomb_stoning_version" flag. Read again at the feature flags' polling interval; resetting clears
 * the locally written feature configs so that the remote ones hold (TombstoningAppStarter).
 */
class TombstoningStateProvider(
    private val context: Context,
    private val featureConfig: FeatureConfigReader
) : StateFlowProvider, TombstoneHandler {

    override fun stateFlow(): Flow<Boolean> = flow {
        while (true) {
            emit(isTombstoned())
            delay(TimeUnit.MINUTES.toMillis(5))
        }
    }.distinctUntilChanged()

    override fun reset(state: Any?) {
        featureConfig.reset()
    }

    private fun isTombstoned(): Boolean {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return false
        return compareVersions(version, featureConfig.read(CommonFeatureConfig.TombStoningVersion)) <= 0
    }

    private fun compareVersions(a: String, b: String): Int {
        val left = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
