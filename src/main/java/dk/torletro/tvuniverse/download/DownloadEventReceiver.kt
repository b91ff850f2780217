/*
 * Turns download broadcasts back into typed events: the intent action names a
 * DownloadPresenter.Event and the Download travels in the NEW_VALUE extra, and subclasses handle
 * the pair in onDownloadEvent.
 */
package dk.torletro.tvuniverse.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dk.torletro.hlsoffline.model.Download

import unnamed.ErrorReporter
import unnamed.PresenterEventBus

abstract class DownloadEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // valueOf throws IllegalArgumentException unless the action is exactly an Event name, such
        // as "DownloadComplete".
        val event = DownloadPresenter.Event.valueOf(action)
        val newValue = intent.getParcelableExtra<Download>(PresenterEventBus.NEW_VALUE)
        ErrorReporter.log("event= $event, newValue= $newValue")
        // The extra must be present, because onDownloadEvent takes a non-null Download.
        onDownloadEvent(event, newValue)
    }

    protected abstract fun onDownloadEvent(event: DownloadPresenter.Event, download: Download)

}
