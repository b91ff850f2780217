/*
 * Builds the default Configuration once by applying a block created with 2 to a new one.
 */
package unnamed

object StrokeDefaults {
    @JvmField
    val DefaultConfiguration: Configuration = run {
        val block = ConfigurationBlock(2)
        val configuration = Configuration(false)
        block.invoke(configuration)
        configuration
    }
}
