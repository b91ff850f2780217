/*
 * An index-to-value lambda over the subscription list that always returns null; items[index] still
 * throws for an index outside the list.
 */
package dk.torletro.subscriptions.ui

import dk.torletro.subscriptions.data.model.TvSubscription

class SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x2(
    private val items: List<TvSubscription>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
