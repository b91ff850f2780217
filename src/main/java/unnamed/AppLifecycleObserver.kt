/*
 * Stops the app's Startables whenever the app goes to the background and starts them again when it
 * returns; they are looked up in Koin on every callback.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.context.GlobalContext

/**
 * Observes the process lifecycle (ProcessLifecycleOwner): the app's Startables are stopped when the
 * app goes to the background and started again when it comes back.
 */
class AppLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {
    /**
     * False until the first stop, so the onStart that comes with launch starts nothing; only a
     * return after a stop does.
     */
    private var wasStopped = false

    override fun onStart(owner: LifecycleOwner) {
        if (wasStopped) {
            wasStopped = false
            startables().forEach { it.start() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wasStopped = true
        startables().forEach { it.stop() }
    }

    /**
     * Empty when Koin is not started or holds no Startable array, so both callbacks then do
     * nothing.
     */
    private fun startables(): Array<Startable> =
        GlobalContext.getOrNull()?.getOrNull<Array<Startable>>() ?: emptyArray()
}
