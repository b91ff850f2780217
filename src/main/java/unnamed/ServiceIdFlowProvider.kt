/*
 * Emits, once per collection, whether there is more than one subscription.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether the user has more than one TV subscription to choose between (then "manage subscription" shows). */
class ServiceIdFlowProvider(private val repository: SubscriptionsRepository) {
    /**
     * Cold flow: each collector calls getSubscriptions again; two subscriptions give true, one or
     * none give false.
     */
    fun flow(): Flow<Boolean> = flow { emit(repository.getSubscriptions().size > 1) }
}
