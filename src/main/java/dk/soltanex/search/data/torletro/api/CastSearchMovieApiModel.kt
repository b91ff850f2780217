/*
 * Gson model of one movie in a cast search result, with nested types for its covers, episode
 * artwork and decoration logos.
 */
package dk.soltanex.search.data.torletro.api

import com.google.gson.annotations.JsonAdapter
import dk.torletro.content.models.mixable.MixableApiModel

data class CastSearchMovieApiModel(
    val id: String,
    val title: String,
    val backdrop: String,
    val year: Int,
    val decorations: List<DecorationApiModel>,
    val cover_prefix: String,
    val covers: CoversApiModel,
    val genres: List<String>,
    val episodeinfo: EpisodeinfoApiModel,
    val mixable: MixableApiModel?
) {
    data class CoversApiModel(val big: String)
    data class LogoApiModel(val large_seapp: String)
    data class EpisodeinfoApiModel(val tvshowartwork: String?)
    /**
     * logos is read by ObjectSentAsEmptyArrayDeserializer instead of Gson's default adapter, and
     * may be null.
     */
    data class DecorationApiModel(@JsonAdapter(ObjectSentAsEmptyArrayDeserializer::class) val logos: LogoApiModel?)
}
