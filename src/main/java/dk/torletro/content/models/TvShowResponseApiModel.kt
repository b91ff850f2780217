/*
 * Carries TV shows with a nullable total that defaults to zero.
 */
package dk.torletro.content.models

import dk.torletro.content.models.tvshow.network.TvShowApiModel

data class TvShowResponseApiModel(
    val totaltvshows: Int? = 0,
    val tvshows: List<TvShowApiModel> = emptyList()
)
