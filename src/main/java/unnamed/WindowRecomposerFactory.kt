/*
 * Builds a Recomposer tied to a view. It picks a UI dispatcher, then extends that dispatcher's
 * context with androidx.compose.runtime.f around any FrameClock and with a MotionScale. It then
 * registers a detach listener and a lifecycle observer that both receive the recomposer.
 */
package unnamed

import android.os.Looper
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.`WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class WindowRecomposerFactory : RecomposerProvider{
    override fun getRecomposer(view: View): Recomposer {
        val emptyContext = EmptyCoroutineContext
        val dispatcher: kotlin.coroutines.d
        // On the main thread m's value is used; any other thread must find a dispatcher in n, or
        // IllegalStateException is thrown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcher = AndroidUiDispatcher.m.value
        } else {
            dispatcher = AndroidUiDispatcher.n.get() as kotlin.coroutines.d?
                ?: throw IllegalStateException("no AndroidUiDispatcher for this thread")
        }
        val context = dispatcher.g(emptyContext)
        val frameClock = context.e(FrameClock.Key)
        val frameManager: androidx.compose.runtime.f?
        if (frameClock != null) {
            frameManager = androidx.compose.runtime.f(frameClock)
            val latch = frameManager.b_3
            synchronized(latch.lock) {
                latch.isOpen = false
            }
        } else {
            frameManager = null
        }
        val pausableClockRef = Ref.ObjectRef<MotionScale>()
        var pausableClock = context.e(MotionScale.Key)
        // pausableClockRef is set only when a MotionScaleImpl had to be created; when the context
        // already holds a MotionScale, it stays null.
        if (pausableClock == null) {
            pausableClock = MotionScaleImpl()
            pausableClockRef.element = pausableClock
        }
        val contextWithPausableClock = context.g(frameManager ?: emptyContext).g(pausableClock)
        val recomposer = Recomposer(contextWithPausableClock)
        synchronized(recomposer.b_3) { recomposer.s = true }
        val runRecomposeScope = kotlinx.coroutines.d.a(contextWithPausableClock)
        val lifecycle = ViewTreeLookup.findLifecycleOwner(view)?.currentLifecycle()
        // lifecycle.a below uses lifecycle as non-null, which Kotlin accepts only because fail
        // does not return normally.
        if (lifecycle == null) {
            ErrorReporter.fail("ViewTreeLifecycleOwner not found from $view")
        }
        view.addOnAttachStateChangeListener(RecomposerDetachListener(view, recomposer))
        lifecycle.a(
            `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`(
                runRecomposeScope,
                frameManager,
                recomposer,
                pausableClockRef,
                view
            )
        )
        return recomposer
    }
}
