/*
 * Relays download progress from DownloadRegistry as presenter events: start adds this object as a
 * listener, each listener callback forwards the Download through sendEvent under its matching
 * Event, and stop removes the listener. The registered flag pairs start with stop, so repeated
 * starts add the listener once and a stop without a prior start removes nothing. Identity rests on
 * the creation time in milliseconds, which both equals and hashCode use. The incoming hooks
 * handleEvent and restoreState do nothing.
 */
package dk.torletro.tvuniverse.download

import android.content.Context
import android.os.Bundle

import dk.torletro.hlsoffline.model.Download

import java.io.Serializable

import unnamed.BasePresenter
import unnamed.DownloadListener
import unnamed.DownloadRegistry

class DownloadPresenter(context: Context) : BasePresenter<DownloadPresenter.Event>(context, DownloadPresenter.Event::class.java, null), DownloadListener {
    override fun getEvents(): Array<Event> {
        return Event.values()
    }

    private var registered: Boolean = false
    private val createdAt = System.currentTimeMillis()
    /**
     * The Event names as strings, the same form DownloadEventReceiver turns back into events with
     * valueOf.
     */
    val eventNames = Event.values().map { it.name }.toTypedArray()

    enum class Event {
        ProgressUpdated,
        DownloadSpeedUpdated,
        DownloadComplete,
        EstimatedDownloadSize,
        DownloadStopped,
        DownloadFailed
    }

    override fun start() {
        super.start()
        if (!registered) {
            registered = true
            DownloadRegistry.addListener(this)
        }
    }

    override fun onProgressUpdated(download: Download) {
        sendEvent(Event.ProgressUpdated, download, null)
    }

    override fun onDownloadComplete(download: Download) {
        sendEvent(Event.DownloadComplete, download, null)
    }

    override fun onDownloadSpeedUpdated(download: Download) {
        sendEvent(Event.DownloadSpeedUpdated, download, null)
    }

    override fun onEstimatedDownloadSize(download: Download) {
        sendEvent(Event.EstimatedDownloadSize, download, null)
    }

    override fun onDownloadFailed(download: Download) {
        sendEvent(Event.DownloadFailed, download, null)
    }

    override fun onDownloadStopped(download: Download) {
        sendEvent(Event.DownloadStopped, download, null)
    }

    override fun stop() {
        super.stop()
        if (registered) {
            registered = false
            DownloadRegistry.removeListener(this)
        }
    }

    /**
     * Two presenters built in the same millisecond, e.g. both with createdAt 1000, compare equal
     * and hash alike even though they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as DownloadPresenter?

        return createdAt == that!!.createdAt

    }

    override fun hashCode(): Int {
        return createdAt.hashCode()
    }

    override fun handleEvent(e: Event?, newValue: Serializable?) {
        // No op
    }

    override fun restoreState(event: Bundle?) {
        //No op
    }
}
