/*
 * A presenter for a single event, SUBTITLE_CHOSEN. Each event it receives is logged and passed on
 * unchanged through publish, and it restores nothing from saved state.
 */
package dk.torletro.tvuniverse.chromecast.presenter

import android.content.Context
import android.os.Bundle
import android.util.Log

import java.io.Serializable

import unnamed.BasePresenter

class ChromeCastPresenter(context: Context, savedInstanceState: Bundle) : BasePresenter<ChromeCastPresenter.Event>(context, ChromeCastPresenter.Event::class.java, savedInstanceState) {

    override fun handleEvent(event: ChromeCastPresenter.Event, newValue: Serializable) {
        Log.i(tag, "Event received: " + event)
        publish(event, newValue, null)
    }

    /**
     * The class keeps no per-instance state, so there is nothing to restore.
     */
    override fun restoreState(savedInstanceState: Bundle) {

    }

    override fun getEventValues(): Array<ChromeCastPresenter.Event> {
        return ChromeCastPresenter.Event.values()
    }

    companion object {
        private val tag = ChromeCastPresenter::class.java.simpleName
    }

    enum class Event {
        SUBTITLE_CHOSEN
    }
}
