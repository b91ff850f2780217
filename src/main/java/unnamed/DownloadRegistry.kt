/*
 * Fans each download change out to the registered listeners. They are held in a LinkedHashSet, so
 * they are called in registration order and a listener added twice is called once.
 */
package unnamed

import dk.torletro.hlsoffline.model.Download
import dk.torletro.hlsoffline.model.DownloadStatus

/**
 * The listeners of the offline downloads. DownloadService reports each change of a download here,
 * and every registered listener gets it.
 */
object DownloadRegistry {
    private val listeners = LinkedHashSet<DownloadListener>()

    @JvmStatic
    fun addListener(listener: DownloadListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    @JvmStatic
    fun removeListener(listener: DownloadListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** Tells every listener about the download's new state: its status picks the callback. */
    @JvmStatic
    fun onDownloadChanged(download: Download) {
        // Copies the set under the lock, so listeners can register or unregister from inside a
        // callback and the callbacks run without holding the lock.
        val current = synchronized(listeners) { listeners.toList() }
        for (listener in current) {
            // Every status other than the three named ones ends in onProgressUpdated.
            when (download.downloadStatus) {
                DownloadStatus.DOWNLOADED -> listener.onDownloadComplete(download)
                DownloadStatus.FAILED -> listener.onDownloadFailed(download)
                DownloadStatus.PAUSED -> listener.onDownloadStopped(download)
                else -> listener.onProgressUpdated(download)
            }
        }
    }
}
