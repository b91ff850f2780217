/*
 * Singleton whose ConfigBuilder is created once at initialization and then filled by
 * ConfigInitializer(6).
 */
package unnamed

object SharedConfigHolder {

    val sharedConfig: ConfigBuilder

    init {
        val initializer = ConfigInitializer(6)
        val config = ConfigBuilder(false)
        initializer.invoke(config)
        sharedConfig = config
    }
}
