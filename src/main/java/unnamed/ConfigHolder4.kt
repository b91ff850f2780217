/*
 * Keeps the ServiceConfig as a property; options is only a constructor argument and is not kept.
 */
package unnamed

internal class ConfigHolder(
    val config: ServiceConfig,
    options: ConfigOptions
)
