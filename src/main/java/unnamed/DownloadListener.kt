/*
 * Declares one callback per kind of change to an offline download, and each callback gets the
 * Download that changed.
 */
package unnamed

import dk.torletro.hlsoffline.model.Download

/**
 * Receives the progress of the offline downloads from DownloadRegistry.
 */
interface DownloadListener {
    fun onProgressUpdated(download: Download)
    fun onDownloadComplete(download: Download)
    fun onDownloadSpeedUpdated(download: Download)
    fun onEstimatedDownloadSize(download: Download)
    fun onDownloadFailed(download: Download)
    fun onDownloadStopped(download: Download)
}
