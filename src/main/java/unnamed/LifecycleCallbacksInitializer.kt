/*
 * On start, registers a new ActivityTracker for the application's activity lifecycle callbacks;
 * each call adds another tracker.
 */
package unnamed

import android.app.Application

class LifecycleCallbacksInitializer (
            @JvmField val application: Application
        ) : StartableSource {
            override fun start() {
                val activityLifecycleCallbacks = ActivityTracker()
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            }
        }
