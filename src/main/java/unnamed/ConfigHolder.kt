/*
 * Holds one shared FeatureConfig built with false; the apply block sets nothing.
 */
package unnamed

internal object ConfigHolder {
    val config = FeatureConfig(false).apply {
    }
}
