/*
 * Holds one shared ConfigBuilder, created when the object is first used.
 */
package unnamed

object DefaultSettingsHolder {

    @JvmField
    val defaults: ConfigBuilder = ConfigBuilder(false).apply(ConfigInitializer(3))
}
