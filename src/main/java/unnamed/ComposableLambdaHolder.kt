/*
 * Holds one shared composable lambda instance wrapping ComposableLambdaFunction.
 */
package unnamed

object ComposableLambdaHolder {
    @JvmField
    val lambda = androidx.compose.runtime.internal.composableLambdaInstance(-91331245, false, ComposableLambdaFunction)
}
