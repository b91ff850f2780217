/*
 * One suspending fetch of all remote config entries as a list.
 */
package unnamed

/**
 * The remote feature-flag values (RefreshFeatureConfigsUseCase copies them into the local store).
 */
interface FeatureConfigSource {
    suspend fun fetchFeatureValues(): List<RemoteConfigEntry<Any>>
}
