/*
 * Adapts RecordingDataSource to RecordingInfo through Koin's global container. Check isReady
 * before get, because get throws when Koin has no source to give.
 */
package unnamed

import io.reactivex.Single
import org.koin.core.context.GlobalContext

/**
 * The older player's lookup of the user's recording of a program: the nPVR recordings source
 * (RecordingDataSource) as the program helpers' RecordingInfo; ready once Koin holds that source.
 */
class RecordingStore private constructor(private val source: RecordingDataSource) {

    /** The recording of the program (its id is the recording's event id); an error when there is none. */
    fun findRecording(programId: String): Single<RecordingInfo> =
        source.getRecording(programId).map { item ->
            object : RecordingInfo {
                // A positive series id counts as a series; 0 or less means a single program.
                override val isSeries = item.recording.seriesId > 0
                // Highlighted while ServerClock's time falls in the recording's live window;
                // expirationDate stays null.
                override val isHighlighted = item.recording.isLive(ServerClock.millis())
                override val status = item.status
            }
        }

    companion object {
        @JvmStatic
        fun isReady(): Boolean = GlobalContext.getOrNull()?.getOrNull<RecordingDataSource>() != null

        @JvmStatic
        fun get(): RecordingStore = RecordingStore(GlobalContext.get().get())
    }
}
