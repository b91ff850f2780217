/*
 * Carries one program's metadata as received from the API. The begin, end and archive-expiry
 * dates, tvdate, episodeId, artwork, logos and seriesName are nullable, so a response may leave
 * them out.
 */
package dk.soltanex.npvr.data.api.model

import java.util.Date

data class NpvrProgramApiModel(
    val id: Int,
    val title: String,
    val duration: Int,
    val archive: Boolean,
    val begin: Date?,
    val end: Date?,
    val expiresFromArchive: Date?,
    val seriesId: Int,
    val seriesChannelId: Int,
    val channelName: String,
    val channelId: Int,
    val tvdate: String?,
    val description: String,
    val genre: String,
    val genreId: String,
    val subGenre: String,
    val episodeId: String?,
    val image: ArtworkNpvrProgramApiModel?,
    val logos: ArtworkNpvrLogosApiModel?,
    val seriesName: String?,
    val imagePrefixSecure: String
)
