/*
 * Does nothing unless its action is 1. On action 1 it posts an update that sets the bar to the
 * view's program progress percentage.
 */
package unnamed

import android.widget.ProgressBar

import dk.torletro.tvuniverse.epg.VerticalProgramItemView

import java.lang.ref.WeakReference

/** Each tick (action 1) moves a live program's progress bar on, on the main thread. */
class ProgressTicker(
    private val action: Int,
    private val view: VerticalProgramItemView,
    private val progressBar: WeakReference<ProgressBar>
) : Runnable {
    override fun run() {
        if (action != 1) return
        // A bar that has been collected, or a view without a program, ends the tick silently. The
        // weak reference stops the ticker from keeping the bar alive.
        val bar = progressBar.get() ?: return
        val program = view.program ?: return
        bar.post { bar.progress = ProgramUtils.getProgressPercent(program) }
    }
}
