/*
 * Starts in-app update flows for an activity held only by a weak reference, and exposes update
 * status as an Observable. On construction it takes the update manager from a process-wide
 * component and registers a listener with it. setEmitter later starts the flow with that manager.
 * If the activity is already gone when the object is built, there is no manager: no listener is
 * registered and setEmitter does nothing.
 */
package unnamed

import android.app.Activity
import io.reactivex.internal.operators.observable.ObservableCreate
import java.lang.ref.WeakReference

class AppUpdateLauncher(
    private val activityRef: WeakReference<Activity?>,
    private val updateListener: FeatureConfigReader,
) : CreateSource {
    private val appUpdateManager: UpdateManager? =
        activityRef.get()?.let { activity ->
            // The shared update component is created once and reused afterwards
            val component = synchronized(UpdateComponentHolder::class.java) {
                // Check-then-create happens inside the class lock, so concurrent launchers build
                // the component only once; the activity itself is used when applicationContext is
                // null.
                if (UpdateComponentHolder.component == null) {
                    UpdateComponentHolder.component =
                        UpdateComponent(UpdateContextModule(activity.applicationContext ?: activity))
                }
                UpdateComponentHolder.component
            }
            (component!!.managerProvider as ManagerProvider).get() as UpdateManager
        }

    private val listener: UpdateStateListener by lazy(UpdateListenerProvider(1, this))

    /**
     * Runs after appUpdateManager is assigned because initializers run in declaration order;
     * reading listener here triggers its lazy creation.
     */
    init {
        appUpdateManager?.registerListener(listener)
    }

    /**
     * Re-reads the weak reference on every call, so no flow starts once the activity has been
     * collected.
     */
    override fun setEmitter(appUpdateInfo: ActionIntents) {
        activityRef.get()?.let { activity ->
            appUpdateManager?.startUpdateFlow(
                appUpdateInfo, activity, UpdateOptions(1)
            )
        }
    }

    override fun getObservable(): ObservableCreate<UpdateStatus> =
        ObservableCreate(UpdateObserver(1, this))
}
