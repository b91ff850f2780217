/*
 * Returns the custom data of the item now casting, or null when none is.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData

/** The custom data of the item that the cast device plays now (CastStateTracker), null without one. */
interface ChromecastDataSource {
    fun currentData(): ChromecastData?
}
