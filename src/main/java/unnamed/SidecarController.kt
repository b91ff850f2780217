package unnamed

import android.app.Activity
import android.os.IBinder
import androidx.window.layout.SidecarCompat
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the layout listeners registered per activity and lets [SidecarCompat] know
 * which activities need layout updates.
 */
class SidecarController(val sidecar: SidecarCompat?) :
    SidecarSource {

    /**
     * Copy-on-write, so iterating the list while records are added or removed does not throw.
     */
    val listeners = CopyOnWriteArrayList<ListenerRecord>()

    /**
     * The callback is installed once, at construction, and only when a sidecar exists.
     */
    init {
        sidecar?.setExtensionCallback(SidecarCallback())
    }

    /**
     * Removes every record whose consumer is this exact instance, compared by identity rather than
     * equals.
     */
    override fun removeListener(callback: ValueConsumer<SidecarInfo>) {
        lock.withLock {
            if (sidecar == null) {
                // no-op when sidecar == null
                return
            }
            // Records are collected first and then removed in one call, so the list is never
            // changed during its own iteration.
            val listenerRecords = ArrayList<ListenerRecord>()
            for (listenerRecord in listeners) {
                if (listenerRecord.consumer === callback) {
                    listenerRecords.add(listenerRecord)
                }
            }

            // Remove all listeners first
            listeners.removeAll(listenerRecords)

            // For each removed record, sidecar is told only once no remaining record refers to
            // that activity.
            for (listenerRecord in listenerRecords) {
                val activity = listenerRecord.activity
                // Keep listening to the activity while other listeners still use it
                var isLastListenerForActivity = true
                if (listeners.isNotEmpty()) {
                    for (otherListenerRecord in listeners) {
                        if (otherListenerRecord.activity == activity) {
                            isLastListenerForActivity = false
                            break
                        }
                    }
                }

                if (!isLastListenerForActivity) {
                    continue
                }

                // No listener uses the activity any more, so updates for it are no longer needed
                val _sidecar = sidecar
                if (_sidecar != null)  _sidecar.onWindowLayoutChangeListenerRemoved(activity)
            }
        }
    }

    /**
     * Without a sidecar the consumer at once gets empty info, and nothing is recorded.
     */
    override fun addListener(
        activity: Activity,
        i: ActivityInfo,
        consumer: LayoutInfoConsumer
    ) {
        lock.withLock {
            val _sidecar = sidecar
            if (_sidecar == null) {
                consumer.accept(SidecarInfo(listOf()))
                return
            }

            var hasListeners = false
            if (!listeners.isEmpty()) {
                for (listenerRecord in listeners) {
                    if (listenerRecord.activity == activity) {
                        hasListeners = true
                        break
                    }
                }
            }

            // The new record is appended after the scan, so the lookup below finds an older record
            // for the activity first, not this one.
            val listenerRecord = ListenerRecord(activity, i, consumer)
            listeners.add(listenerRecord)

            if (hasListeners) {
                // There are already listeners registered for this activity and we have cached the
                // value, so we should return a cached value right away.
                var cachedListenerRecord: ListenerRecord? = null
                for (record in listeners) {
                    if (activity == record.activity) {
                        cachedListenerRecord = record
                        break
                    }
                }

                val cachedValue: SidecarInfo? = cachedListenerRecord?.lastInfo
                // If the cached value is not null we need to update the listener.
                cachedValue?.apply {
                    listenerRecord.lastInfo = this
                    listenerRecord.consumer.accept(this)
                }
                return
            }

            // There are no listeners that are interested in the activity yet, so we need to let sidecar
            // know that we need updates about the activity.
            val viewToken: IBinder? = SidecarCompat.getActivityWindowToken(activity)
            // Without a window token sidecar cannot be registered yet, so a decor-view attach
            // listener is given the sidecar and activity instead.
            if (viewToken != null) {
                _sidecar.register(viewToken, activity)
            } else {
                val onAttachListener = SidecarCompat.FirstAttachAdapter(
                    _sidecar, activity
                )
                activity.window.decorView.addOnAttachStateChangeListener(onAttachListener)
            }
    }
    }

    inner class SidecarCallback

    class ListenerRecord(
        val activity: Activity,
        i: ActivityInfo,
        val consumer: LayoutInfoConsumer
    ) {

        /**
         * Null until info is set; addListener copies it into later records for the same activity.
         */
        var lastInfo: SidecarInfo? = null
    }

    companion object {

        @Volatile
        var instance: SidecarController? = null

        /**
         * Companion-level, so one lock is shared by every SidecarController.
         */
        val lock = ReentrantLock()

    }
}
