package unnamed

import android.content.Context
import dk.torletro.synopsis.SynopsisFragment

/**
 * Builds the synopsis player and media source for a Context, and injects into a SynopsisFragment.
 */
interface SynopsisDependencies {
    fun createPlayer(context: Context): SynopsisPlayer
    fun createMediaSource(context: Context): SynopsisMediaSource
    fun injectInto(host: SynopsisFragment)
}
