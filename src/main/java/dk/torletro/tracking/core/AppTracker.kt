/*
 * Fans each event out to every wrapped listener in argument order inside a launched coroutine, so
 * track returns without waiting. An Exception from one listener is logged and the remaining
 * listeners still run.
 */
package dk.torletro.tracking.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.BaseEvent
import kotlinx.coroutines.SupervisorJob
import unnamed.EventListener
import timber.log.Timber

class AppTracker(dispatchers: CoroutineContext, private vararg val trackers: EventListener) : EventListener, CoroutineScope {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling this scope, so later track calls
     * can still launch.
     */
    private val context: CoroutineContext = SupervisorJob() + dispatchers

    override val coroutineContext: CoroutineContext get() = context

    override fun track(event: BaseEvent) {
        launch {
            for (tracker in trackers) {
                try {
                    tracker.track(event)
                } catch (e: Exception) {
                    Timber.e(e, "Tracker ${tracker::class.java.name} failed to execute")
                }
            }
        }
    }
}
