/*
 * Holds the developer screen's environment choices behind DeviceInfo and turns each pick into a
 * callback object that a Compose row can take as its click or toggle action. Each callback writes
 * the choice through DeviceInfo and updates a MutableState so the composition redraws. The
 * per-topic rows read their environments from secondTierEndPointEnvs, keyed by the names in
 * SecondTierEndpoints.
 */
package unnamed

import dk.torletro.buildproperties.EndPointEnv

/** The developer mode screen's settings: the environment, the per-topic environments and the player's debug info. */
interface DeviceInfo {
    fun endPointEnv(): EndPointEnv

    fun secondTierEndPointEnvs(): Map<String, EndPointEnv>

    fun showDebugInfo(): Boolean

    fun selectEndPointEnv(env: EndPointEnv)

    fun selectSecondTierEndPointEnv(topic: String, env: EndPointEnv)

    fun setShowDebugInfo(visible: Boolean)

    companion object {
        /** The environment of a topic that has none of its own. */
        val defaultEndPointEnv = EndPointEnv.PRODUCTION
    }
}

/** The topics that may use another environment than the app's. */
object SecondTierEndpoints {
    val names = listOf("fallback.endpoint")
}

/** Picks [env] as the app's environment and marks it selected. */
class SelectEnvironment(
    private val env: EndPointEnv,
    private val deviceInfo: DeviceInfo,
    private val selected: androidx.compose.runtime.MutableState<EndPointEnv>,
) : () -> kotlin.Unit {
    override fun invoke() {
        deviceInfo.selectEndPointEnv(env)
        // The state is set after the write, so a row that recomposes on it reads the new choice.
        selected.value = env
    }
}

/** Picks [env] for [topic]; flipping [changed] makes the rows read the mapping again. */
class SelectSecondTier(
    private val deviceInfo: DeviceInfo,
    private val topic: String,
    private val env: EndPointEnv,
    private val changed: androidx.compose.runtime.MutableState<Boolean>,
) : () -> kotlin.Unit {
    override fun invoke() {
        deviceInfo.selectSecondTierEndPointEnv(topic, env)
        // Only the change of this flag matters, not whether it ends true or false; two picks in a
        // row flip it back, and each flip still counts as a change.
        changed.value = !changed.value
    }
}

/** Shows or hides the player's debug info. */
class ToggleDebug(
    private val deviceInfo: DeviceInfo,
    private val checked: androidx.compose.runtime.MutableState<Boolean>,
) : (Boolean) -> kotlin.Unit {
    override fun invoke(visible: Boolean) {
        checked.value = visible
        deviceInfo.setShowDebugInfo(visible)
    }
}
