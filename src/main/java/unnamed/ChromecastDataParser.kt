/*
 * Turns the custom data attached to a Cast MediaInfo into a ChromecastData with Gson, giving null
 * when there is no data or it cannot be parsed, and logging each parse failure.
 */
package unnamed

import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData

object ChromecastDataParser {
    @JvmStatic
    fun parseChromecastData(mediaInfo: MediaInfo, gson: Gson): ChromecastData? {
        // Missing or blank custom data returns null before Gson is called.
        val json = mediaInfo.customData?.toString()?.takeIf { it.isNotBlank() } ?: return null
        val result = runCatching { gson.fromJson(json, ChromecastData::class.java) }
        return if (result.isSuccess) {
            result.getOrNull()
        } else {
            AppLogger.e(
                result.exceptionOrNull()!!,
                "JSON parsing error, Failed to parse chromecast data"
            )
            null
        }
    }
}
