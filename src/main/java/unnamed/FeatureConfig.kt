package unnamed

/**
 * A feature flag: the flags (CommonFeatureConfig, TorleTroFeatureConfig, SmartTvFeatureConfig) are
 * the config entries the remote-config client reads (ConfigEntry).
 */
typealias FeatureConfig<T> = ConfigEntry<T>
