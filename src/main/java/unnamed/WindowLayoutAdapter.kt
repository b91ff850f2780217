/*
 * Bridges the window extensions layout component to per-activity callbacks. Each activity gets one
 * WindowLayoutConsumer registered with the component, and that consumer passes mapped layouts on
 * to every callback added for the activity. Two maps guarded by one lock link activities to
 * consumers and callbacks back to activities, which lets removal find the right consumer. The
 * component registration is dropped once an activity's last callback is removed.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

class WindowLayoutAdapter(
    private val component: WindowLayoutComponent
) : WindowLayoutInfoTracker {
    private val lock = ReentrantLock()
    private val consumersByActivity = linkedMapOf<Activity, WindowLayoutConsumer>()
    private val activityByCallback = linkedMapOf<ValueConsumer<WindowLayout>, Activity>()

    override fun addListener(
        activity: Activity,
        executor: CallbackExecutor,
        consumer: WindowLayoutCallback
    ) {
        lock.withLock {
            val consumerForActivity = consumersByActivity[activity]
            // Reusing the existing consumer avoids a second component registration; the consumer
            // replays its last layout to the new callback.
            if (consumerForActivity != null) {
                consumerForActivity.addListener(consumer)
                activityByCallback[consumer] = activity
                return
            }

            val newConsumerForActivity = WindowLayoutConsumer(activity)
            consumersByActivity[activity] = newConsumerForActivity
            activityByCallback[consumer] = activity

            newConsumerForActivity.addListener(consumer)
            // The component is called under the lock, after the internal state has been updated.
            component.addWindowLayoutInfoListener(activity, newConsumerForActivity)
        }
    }

    override fun removeListener(callback: ValueConsumer<WindowLayout>) {
        lock.withLock {
            // Unknown callbacks are ignored, so removing the same callback twice does nothing.
            val activity = activityByCallback[callback] ?: return
            val consumer = consumersByActivity[activity] ?: return

            consumer.removeListener(callback)
            activityByCallback.remove(callback)
            // The component is called under the lock, after the internal state has been updated.
            if (consumer.isListenerSetEmpty()) {
                component.removeWindowLayoutInfoListener(consumer)
                consumersByActivity.remove(activity)
            }
        }
    }

    /**
     * Caches the last mapped layout so that callbacks added later receive it at once, and guards
     * the cache and listener set with its own lock.
     */
    @SuppressLint("NewApi")
    class WindowLayoutConsumer(
        private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {
        private val lock = ReentrantLock()
        private val listeners = linkedSetOf<ValueConsumer<WindowLayout>>()
        private var layoutInfo: WindowLayout? = null

        fun addListener(listener: WindowLayoutCallback) {
            lock.withLock {
                // The replay happens under the lock before the add, so the listener gets the
                // cached layout first and then every later update in order.
                layoutInfo?.let(listener::accept)
                listeners.add(listener)
            }
        }

        override fun accept(value: WindowLayoutInfo) {
            lock.withLock {
                val mappedLayoutInfo = WindowLayoutMapper.toLayout(activity, value)

                layoutInfo = mappedLayoutInfo
                listeners.forEach { listener ->
                    listener.accept(mappedLayoutInfo)
                }
            }
        }

        fun isListenerSetEmpty(): Boolean = listeners.isEmpty()

        fun removeListener(listener: ValueConsumer<WindowLayout>) {
            lock.withLock {
                listeners.remove(listener)
            }
        }
    }
}
