/*
 * Lists four default type entries in a fixed order.
 */
package unnamed

object SupportedTypes {
    val supportedTypes = listOf(
        DefaultHolder2.DEFAULT,
        DefaultConfig2.defaultConfig,
        CommonTypes.DEFAULT,
        WrappedTypes.DEFAULT
    )
}
