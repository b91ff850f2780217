/*
 * Holds one DEFAULT ConfigBuilder built with false and configured once by ConfigInitializer(2).
 */
package unnamed

object DefaultHolder2 {
    @JvmField
    val DEFAULT: ConfigBuilder

    init {
        val initializer = ConfigInitializer(2)
        val builder = ConfigBuilder(false)
        initializer.invoke(builder)
        DEFAULT = builder
    }
}
