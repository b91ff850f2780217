/*
 * Pairs a person's name with the movies returned for that person.
 */
package dk.soltanex.search.data.torletro.api

data class CastSearchResultApiModel(
    val person: String,
    val movies: List<CastSearchMovieApiModel>
)
