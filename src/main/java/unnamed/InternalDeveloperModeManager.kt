/*
 * Extends DeviceInfo with saving a topic-to-environment map, saving the current environment, and
 * reading that map back.
 */
package unnamed

import dk.torletro.buildproperties.EndPointEnv

/** Developer mode's settings screen side: stores the environment and the per-topic environments. */
interface InternalDeveloperModeManager : DeviceInfo {
    fun saveEnvMapping(envMapping: Map<String, EndPointEnv>)

    fun saveEndPointEnv()

    fun getSecondTierEnvMapping(): Map<String, EndPointEnv>
}
