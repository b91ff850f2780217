/*
 * Declares typed access to feature configs, where read returns and write accepts the same type
 * parameter as the config passed in.
 */
package unnamed

import dk.soltanex.features.domain.CommonFeatureConfig

interface FeatureConfigReader {
    /**
     * Retrieve a specific FeatureConfig<T>
     */
    fun <T> read(cfg: FeatureConfig<T>): T

    fun <T> write(
        cfg: FeatureConfig<T>,
        value: T,
    )

    fun getAll(): List<FeatureConfig<Any>>

    fun reset()

    fun isEnabled(playApi: CommonFeatureConfig.PlayApi): Boolean
}
