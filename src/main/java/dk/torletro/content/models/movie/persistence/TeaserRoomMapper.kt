/*
 * Converts a teaser to and from its row; the caller supplies the owning movie's id on write, and
 * that id is dropped on read.
 */
package dk.torletro.content.models.movie.persistence

import dk.torletro.content.models.movie.Movie

class TeaserRoomMapper {

    fun mapFromRoomModel(roomModel: TeaserRoomModel) = Movie.Teaser(
        title = roomModel.title,
        background = roomModel.background
    )


    fun mapToRoomModel(movieId: String, teaser: Movie.Teaser) = TeaserRoomModel(
        movieId = movieId,
        title = teaser.title,
        background = teaser.background
    )
}
