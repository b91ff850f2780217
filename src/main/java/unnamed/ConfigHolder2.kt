/*
 * Exposes the registry's default config as a static field.
 */
package unnamed

object ConfigHolder2 {
  @JvmField
  val DEFAULT_CONFIG: ConfigValue = ConfigRegistry.defaultConfig
}
