/*
 * Draws the subscriptions screen through the given composer unless the flags masked with 11 equal
 * 2 and u() is true, in which case it calls z().
 */
package unnamed

object ComposableContent : Function2<Any, Any, Unit> {
    override fun invoke(a: Any, b: Any) {
        val composer = a as androidx.compose.runtime.a
        if ((b as Number).toInt() and 11 != 2 || !composer.u()) {
            dk.torletro.subscriptions.ui.SubscriptionsScreen.content(0, composer)
        } else {
            composer.z()
        }
    }
}
