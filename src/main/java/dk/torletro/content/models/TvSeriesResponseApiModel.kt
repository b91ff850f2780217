/*
 * Carries TV series with a nullable total that defaults to zero.
 */
package dk.torletro.content.models

import dk.torletro.content.models.series.network.TvSeriesApiModel

data class TvSeriesResponseApiModel(
    val totalseries: Int? = 0,
    val series: List<TvSeriesApiModel> = emptyList()
)
