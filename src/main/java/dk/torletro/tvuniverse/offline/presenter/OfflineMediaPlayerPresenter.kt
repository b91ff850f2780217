/*
 * Relays the offline player's two subtitle events. Each event that arrives is logged and passed
 * straight back out through sendEvent unchanged, and restoreState keeps nothing.
 */
package dk.torletro.tvuniverse.offline.presenter

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.io.Serializable
import unnamed.BasePresenter

class OfflineMediaPlayerPresenter(context: Context, savedInstanceState: Bundle) : BasePresenter<OfflineMediaPlayerPresenter.Event>(context, Event::class.java, savedInstanceState) {
    companion object {
        private val logTag = OfflineMediaPlayerPresenter::class.java.simpleName
    }

    enum class Event {
        SUBTITLE_CHOSEN, SUBTITLES_CLOSED
    }

    override fun handleEvent(eventType: Event, event: Serializable?) {
        Log.i(logTag, "Event received: $eventType")
        sendEvent(eventType, event, null)
    }

    /**
     * Returns every Event constant, so both SUBTITLE_CHOSEN and SUBTITLES_CLOSED are included.
     */
    override fun getEvents(): Array<out Event> {
        return Event.values()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // No op
    }
}
