/*
 * Without a reader the state is the config's default, and each get() reads the value anew.
 */
package unnamed

/** A remote feature flag as the start's quota check reads it: get() gives its state now. */
class FeatureFlag(private val reader: FeatureConfigReader?, private val config: FeatureConfig<Boolean>) {
    class State(@JvmField val enabled: Boolean)

    fun get() = State(reader?.read(config) ?: config.defaultValue)
}
