/*
 * Declares one factory method that builds a possibly null value from a Compose Composer.
 */
package unnamed

interface ComposableProvider {
    fun create(composer: androidx.compose.runtime.Composer): Any?
}
