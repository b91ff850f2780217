/*
 * Reads and writes go through FeaturePreferences under each config's id, and the config's default
 * decides which stored type is used.
 */
package unnamed

import dk.soltanex.features.domain.CommonFeatureConfig

/**
 * The app's feature flags: each flag reads its stored value (last remote refresh or developer
 * setting), else its default.
 */
class FeatureConfigRepository(
    private val configs: List<FeatureConfig<Any>>,
    private val preferences: FeaturePreferences,
) : FeatureConfigReader {

    override fun <T> read(cfg: FeatureConfig<T>): T = preferences.get(cfg.id, cfg.defaultValue)

    override fun <T> write(cfg: FeatureConfig<T>, value: T) {
        preferences.put(cfg.id, value)
    }

    /**
     * Returns the list given at construction, unchanged.
     */
    override fun getAll(): List<FeatureConfig<Any>> = configs

    override fun reset() {
        // Writing null removes each stored value, so every later read returns its default.
        configs.forEach { preferences.put(it.id, null) }
    }

    override fun isEnabled(playApi: CommonFeatureConfig.PlayApi): Boolean = read(playApi)
}
