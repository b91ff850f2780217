/*
 * Looks up a movie's download by scanning DownloadService's list for the first matching vodkaId,
 * and returns null when none matches.
 */
package unnamed

import dk.torletro.hlsoffline.DownloadService
import dk.torletro.hlsoffline.model.Download
import dk.torletro.tvuniverse.TVUniverseApplication

/** The offline downloads as the older synopsis reads them: a movie's download, as DownloadService keeps it. */
object DownloadRepository {
    fun getDownload(vodkaId: String): Download? =
        DownloadService.getDownloads(TVUniverseApplication.instance).firstOrNull { it.vodkaId == vodkaId }
}
