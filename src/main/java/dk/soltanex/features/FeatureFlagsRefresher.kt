/*
 * Declares a suspend refresh and a static slot that holds the current manager instance.
 */
package dk.soltanex.features

interface FeatureFlagsRefresher {

    companion object InstanceHolder {
        var instance: FeatureFlagsUpdateManagerImpl? = null
    }

    suspend fun refresh()
}
