/*
 * Sorts subscriptions by whether each serviceId equals the repository's current one.
 */
package dk.torletro.subscriptions.ui.fragment

import dk.torletro.subscriptions.data.model.TvSubscription

// Orders the currently selected subscription before the others.
class ServiceIdComparator(private val model: SubscriptionsViewModel) : Comparator<TvSubscription> {
    override fun compare(o1: TvSubscription, o2: TvSubscription): Int {
        // The arguments are swapped: false sorts before true, so if only o1 matches,
        // compareValues(false, true) is negative and o1 comes first.
        return compareValues(
            o2.serviceId == model.subscriptionRepository.getServiceId(),
            o1.serviceId == model.subscriptionRepository.getServiceId()
        )
    }
}
