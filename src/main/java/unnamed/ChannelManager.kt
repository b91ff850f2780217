/*
 * Keeps the last channel list loaded from the EPG service, answers lookups on it, and passes
 * subscription and playback questions to the application's session. loadChannel fills the list.
 * Before that, findChannel returns nothing and getChannel fails.
 */
package unnamed

import dk.torletro.epgservice.EpgApiService
import dk.torletro.epgservice.models.EpgChannel
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/**
 * The channels of the older screens (the EPG service's list), kept once loaded: the synopsis reads
 * a channel's scrubbing rule, the older program helpers its logos, availability whether the user
 * has it.
 */
class ChannelManager : ChannelSubscriptions {
    /**
     * Volatile, so a list stored by the loading thread is seen by readers on other threads; the
     * whole list is swapped and never changed in place.
     */
    @Volatile
    private var channels: List<EpgChannel> = emptyList()

    /**
     * Searches the list in order, and returns null when nothing is loaded or the id is absent.
     */
    fun findChannel(id: Int): EpgChannel? = channels.firstOrNull { it.id == id }

    private val session get() = dk.torletro.tvuniverse.TVUniverseApplication.instance.session

    /** Streaming needs a signed-in user. */
    fun canStream(): Boolean = session.isLoggedIn

    /** The user's subscription includes the archive. */
    fun hasArchive(): Boolean = session.isArchivePlayable

    /** The channel is among the user's channels. */
    override fun isSubscribed(id: Int): Boolean = session.hasSubscription(id)

    /** The channel may be streamed where the user is. */
    fun isStreamable(id: Int): Boolean = session.isRestricted(id)

    /** The loaded channel; an error when it is not loaded. */
    fun getChannel(id: Int): Single<EpgChannel> =
        Single.fromCallable { findChannel(id) ?: throw NoSuchElementException("Channel $id is not loaded") }

    /** Loads the channels and picks the channel; an error when the list lacks it. */
    fun loadChannel(id: Int): Single<EpgChannel> =
        GlobalContext.get().get<EpgApiService>().getChannels().map { list ->
            channels = list
            // The list is stored before the lookup, so it stays loaded even when first throws
            // NoSuchElementException and the Single fails.
            list.first { it.id == id }
        }
}
