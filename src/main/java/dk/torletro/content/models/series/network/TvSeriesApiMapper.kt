/*
 * Converts a network series payload into a Series, handing the nested program to
 * TvProgramApiMapper and building an image URL only when a secure prefix is present.
 */
package dk.torletro.content.models.series.network

import dk.torletro.content.models.program.network.TvProgramApiMapper
import dk.torletro.content.models.series.Series

import unnamed.modelUrl

class TvSeriesApiMapper(private val tvProgramApiMapper: TvProgramApiMapper) {

    fun map(apiModel: TvSeriesApiModel): Series = apiModel.run {
        // Arguments are positional, so their order must match the Series constructor, or
        // same-typed String ids get silently swapped.
        Series(
            series_id,
            title,
            series_name,
            series_url_id,
            epg_id,
            channel_id,
            channel_url_id,
            imageprefix_secure?.let {
                // Without imageprefix_secure the image is null; the large sixteen-by-nine artwork
                // may itself be null.
                modelUrl(
                    it,
                    images_sixteenbynine?.large
                )
            },
            count,
            tvProgramApiMapper.map(program)
        )
    }

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun map(apiModels: List<TvSeriesApiModel>): List<Series> = apiModels.map { map(it) }

}
