/*
 * Builds one shared ConfigBuilder once, at object initialization, by applying a configuring
 * dispatcher to it.
 */
package unnamed

object ConfigDefaults {
    @JvmField
    val DEFAULTS: ConfigBuilder

    init {
        val configure = LambdaDispatcher3(9)
        val builder = ConfigBuilder(false)
        configure.invoke(builder)
        DEFAULTS = builder
    }
}
