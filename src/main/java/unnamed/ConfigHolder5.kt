/*
 * Holds one ConfigOptions, built on first access by applying ConfigureAction(5) to
 * ConfigOptions(false).
 */
package unnamed

object ConfigHolder5 {
    val config: ConfigOptions

    init {
        val configure = ConfigureAction(5)
        val options = ConfigOptions(false)
        configure.invoke(options)
        config = options
    }
}
