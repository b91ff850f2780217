/*
 * Ties one CastController, built from the context, to the screen's resume and pause, starting and
 * stopping it.
 */
package unnamed

import android.content.Context

/** The older navigation screen's Cast part: while the screen is in front, the player's CastController follows the Cast session. */
class ChromecastHandler(context: Context) {
    private val controller = CastController(context)

    fun onResume() = controller.start()

    fun onPause() = controller.stop()
}
