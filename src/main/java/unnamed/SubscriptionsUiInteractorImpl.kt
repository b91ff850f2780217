/*
 * Starts the subscriptions activity with the starting point's name and stores the callback that
 * receives the chosen service id.
 */
package unnamed

import android.content.Context
import android.content.Intent
import dk.torletro.subscriptions.SubscriptionUiInteractor
import dk.torletro.subscriptions.ui.activity.SubscriptionsActivity

/**
 * Lets the user pick a subscription: opens the subscriptions screen and keeps the callback that the
 * screen's choice is handed to.
 */
class SubscriptionsUiInteractorImpl(private val context: Context) : SubscriptionUiInteractor {
    /**
     * Only the latest callback is kept, so a second request replaces the first.
     */
    var serviceIdCallback: ((String) -> kotlin.Unit)? = null

    override fun selectSubscription(start: SubscriptionUiInteractor.StartingPoint, callback: (String) -> kotlin.Unit) {
        serviceIdCallback = callback
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity, and
        // starting from a non-activity context requires a new task.
        context.startActivity(
            Intent(context, SubscriptionsActivity::class.java)
                .putExtra(SubscriptionsFragment.STARTING_POINT, start.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
