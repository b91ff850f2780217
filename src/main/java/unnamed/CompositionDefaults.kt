/*
 * Holds one defaultState, created once from StateValue(0).
 */
package unnamed

internal object CompositionDefaults : DefaultsSource {
    val defaultState = androidx.compose.runtime.q.f(StateValue(0))
}
