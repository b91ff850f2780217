/*
 * Holds one lambda wrapping ComposableContent, built with a fixed key and false.
 */
package unnamed

object ComposableHolder {
    val composableLambda = androidx.compose.runtime.internal.a(
        -351220233,
        ComposableContent,
        false
    )
}
