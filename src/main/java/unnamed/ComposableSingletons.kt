/*
 * Holds one shared lambda object, built once from FocusableBorderedBoxContent.INSTANCE.
 */
package unnamed

object ComposableSingletons {
    val contentLambda = androidx.compose.runtime.internal.a(
        1801889057,
        FocusableBorderedBoxContent.INSTANCE,
        false
    )
}
