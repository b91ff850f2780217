/*
 * Gives Robolectric tests two helpers. The first is a polling loop that advances the main looper
 * and forces a window draw until a condition holds or a wall-clock deadline passes. The second is
 * a depth-first walk that flattens a fragment list together with every nested child fragment.
 */
package dk.torletro.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [check] holds (or fails after [timeoutMillis]), drawing [screen]'s window
 * between steps: Robolectric draws no frames itself, and a Compose host lays out the views it holds
 * (the navigation host, the content fragment's rows) only when its window is drawn.
 */
fun waitForScreen(screen: Activity?, what: String, stepMillis: Long = 20, timeoutMillis: Long = 60_000, check: () -> Boolean) {
    // The deadline is measured in real time, and idleFor only advances looper time. Each round
    // therefore costs at least the 20 ms sleep, so the default 60_000 ms allows at most about 3000
    // rounds.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!check()) {
        // The check runs before the deadline test, so a check that already holds returns without
        // idling. A timeout throws AssertionError naming what.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
        // The view is drawn only once the decor view has a non-zero width. A null screen or window
        // skips drawing, and only the looper advances. The bitmap is discarded, because the draw
        // call itself is what matters.
        screen?.window?.decorView?.takeIf { it.width > 0 }?.let { d ->
            d.draw(Canvas(Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888)))
        }
        // The real sleep gives work on other threads time to post to the main looper before the
        // next check.
        Thread.sleep(20)
    }
}

/** The fragments of [list] and, depth first, all their child fragments. */
fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }
