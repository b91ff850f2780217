package unnamed

import android.content.Intent

/** A screen that takes the intents delivered to its activity, such as a login redirect. */
interface IntentReceiver {
    fun onNewIntent(intent: Intent?)
}
