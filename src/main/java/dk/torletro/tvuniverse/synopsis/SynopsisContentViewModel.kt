/*
 * loadContent reads the starting intent's content, filters it, and publishes the result to every
 * observer registered through observeContent, so those observers receive either the content or
 * null.
 */
package dk.torletro.tvuniverse.synopsis

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import datamanager.models.player.PlayerContentType
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent

/**
 * The content that the synopsis loader opens: the intent's "playerContent"; a live channel only when
 * it is among the user's channels (the application's ChannelManager), else null.
 */
class SynopsisContentViewModel : ViewModel() {
    private val content = MutableLiveData<SynopsisContent?>()

    fun observeContent(owner: LifecycleOwner, observer: Observer<SynopsisContent?>) = content.observe(owner, observer)

    fun loadContent(intent: Intent) {
        // A missing extra, or one of another type, becomes null here, and observers are then given
        // null.
        val requested = intent.getSerializableExtra("playerContent") as? SynopsisContent
        // Setting value rather than posting it means loadContent must run on the main thread.
        content.value = requested?.takeIf {
            it.contentType != PlayerContentType.live_tv || TVUniverseApplication.instance.channelManager.isSubscribed(it.channelId)
        }
    }
}
