/*
 * Represents one recording as Gson reads it. Its ids, expiry text and status come from top-level
 * keys, while the full program details arrive under CustomerDefinedParameters. Its two playback
 * URLs arrive under AdaptedPlayingUrl and PlayingURL_HTTP, and each is parsed into the nested
 * types above.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import dk.soltanex.asset.model.data.RecordingStatus

import java.io.Serializable

import unnamed.DomainModel

/**
 * All parameters have defaults, so absent keys keep these values. seriesRecordedCount has no
 * annotation and binds to a key of its own name.
 */
data class Recording(
    @SerializedName("EventID")
    private val _eventId: String? = "",
    @SerializedName("ExpirationDateTime")
    private val _expirationDate: String? = "",
    @SerializedName("SeriesID")
    private val _seriesId: String? = "",
    @SerializedName("Status")
    private var status: RecordingStatus = RecordingStatus.UNKNOWN,
    @SerializedName("CustomerDefinedParameters")
    private val epgProgramFull: EpgProgramFull = EpgProgramFull(),
    @SerializedName("AdaptedPlayingUrl")
    private val adaptedPlayingUrl: PlayingUrl = PlayingUrl(),
    @SerializedName("PlayingURL_HTTP")
    private val playingUrlHttp: PlayingUrl = PlayingUrl(),
    @SerializedName("ToKeep")
    private var toKeep: Boolean = false,
    @SerializedName("RecordID")
    private val recordId: String = "",
    private val seriesRecordedCount: Int = 0
) : Serializable, DomainModel
