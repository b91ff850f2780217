/*
 * Supplies the cast configuration info, read from a source through its property or through the
 * top-level helper.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastConfigInfo

/** What the cast device's receiver is told of the app and the user (the mappers' config; CastController gives it). */
interface ChromecastConfigSource {
    val chromeCastConfigInfo: ChromeCastConfigInfo
}

fun toChromeCastConfigInfo(source: ChromecastConfigSource): ChromeCastConfigInfo = source.chromeCastConfigInfo
