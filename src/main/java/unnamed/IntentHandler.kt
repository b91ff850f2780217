/*
 * A single callback through which a fragment receives forwarded intents.
 */
package unnamed

import android.content.Intent

/**
 * A fragment that wants the intents StartupActivity receives in onNewIntent.
 */
interface IntentHandler {
    fun handleIntent(intent: Intent)
}
