/*
 * Wraps one recording item and re-reads its fields on every property access. Repository fetches an
 * item by id and wraps it. StreamUrlMapper converts a PlayingUrl into the player's stream URL.
 */
package unnamed

import dk.torletro.content.models.streamurl.domain.StreamUrlImpl
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/**
 * A recording's playback as the older synopsis reads it: its playing URLs and its program, from the
 * app's recordings source. The recordings API gives one (adapted) URL; the plain HTTP one is empty.
 */
class PlaybackInfo(private val item: RecordingItem) {
    val adaptedPlayingUrl: PlayingUrl get() = PlayingUrl(item.streamUrl)
    val playingUrlHttp: PlayingUrl get() = PlayingUrl(null)
    val npvrProgram: RecordingItem.Recording get() = item.recording

    class PlayingUrl(val url: String?) {
        /**
         * True only for a URL that is neither null nor empty, so playingUrlHttp, which is built
         * from null, is never valid.
         */
        fun isValid(): Boolean = !url.isNullOrEmpty()
    }

    /** The recordings' playback info by recording id. */
    object Repository {
        /**
         * Resolves the data source from Koin's global context on each call, so Koin must be
         * started before the first call.
         */
        fun getRecording(id: String): Single<PlaybackInfo> =
            GlobalContext.get().get<RecordingDataSource>().getRecording(id).map { PlaybackInfo(it) }
    }
}

/** A recording's playing URL as the older player's stream URL (the same URL for a cast device). */
object StreamUrlMapper {
    @JvmStatic
    fun map(playingUrl: PlaybackInfo.PlayingUrl, forCast: Boolean): StreamUrlImpl =
        StreamUrlImpl(url = playingUrl.url.orEmpty(), secureURL = playingUrl.url.orEmpty())
}
