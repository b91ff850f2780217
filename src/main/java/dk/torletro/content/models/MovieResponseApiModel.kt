/*
 * Movie list response with a count, defaulting to zero and an empty list.
 */
package dk.torletro.content.models

import dk.torletro.content.models.movie.network.MovieApiModel

data class MovieResponseApiModel (
  val totalmovies : Int? = 0,
  val movies : List<MovieApiModel> = emptyList()
)
