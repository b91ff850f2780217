/*
 * Bridges two callback shapes: handleIntent forwards its non-null intent to onNewIntent, which
 * implementers write.
 */
package unnamed

import android.content.Intent

/**
 * A screen that takes the intents delivered to its activity, such as a login redirect; it is one of
 * the IntentHandlers that StartupActivity hands its new intents to.
 */
interface IntentReceiver : IntentHandler {
    fun onNewIntent(intent: Intent?)

    override fun handleIntent(intent: Intent) = onNewIntent(intent)
}
