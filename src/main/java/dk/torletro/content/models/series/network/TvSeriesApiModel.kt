/*
 * Holds one series as parsed from the network response, before TvSeriesApiMapper turns it into a
 * Series.
 */
package dk.torletro.content.models.series.network

import dk.torletro.content.models.artwork.network.ArtworkApiModel
import dk.torletro.content.models.program.network.TvProgramApiModel

/**
 * Only channel_id, imageprefix_secure and images_sixteenbynine may be null, and the mapper builds
 * no image URL without the prefix.
 */
data class TvSeriesApiModel(
        val series_id: String,
        val title: String,
        val series_name: String,
        val series_url_id: String,
        val epg_id: Int,
        val channel_id: Int?,
        val channel_url_id: String,
        val count: Int,
        val program: TvProgramApiModel,
        val imageprefix_secure: String?,
        val images_sixteenbynine: ArtworkApiModel?
)
