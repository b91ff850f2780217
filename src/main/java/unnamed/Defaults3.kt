/*
 * Builds one shared ConfigBuilder at load time, passing it through ConfigInitializer(1) before
 * publishing it.
 */
package unnamed

object Defaults3 {
    @JvmField
    val DEFAULT_OPTIONS: ConfigBuilder = run {
        val initializer = ConfigInitializer(1)
        val options = ConfigBuilder(false)
        initializer.invoke(options)
        options
    }
}
