/*
 * Builds a one-line subtitle for a Movie from rating, season number, year or genre. buildSubtitle
 * is an extension declared in the companion, so callers need the companion in scope to call it on
 * a helper.
 */
package unnamed

import dk.torletro.content.models.movie.Movie

class MovieSubtitleHelper(val movie: Movie) {
    companion object {

        fun MovieSubtitleHelper.buildSubtitle(seasonText: String = "", preferRating: Boolean = false): String {
            val genreText = kotlin.collections.d.Y(movie.genres)
            // A missing episode or season number counts as 0 and turns the season branch off.
            val seriesNumber = movie.episode?.seasonNumber ?: 0
            val yearText = movie.year?.takeIf { it > 0 }?.toString()

            val showRating = preferRating && movie.imdbRating != null
            val showSeasonNumber = seriesNumber != 0
            val showYear = yearText?.isNotBlank() == true
            val showGenre = genreText.isNullOrBlank().not()

            // The first matching case wins; genre Drama, seasonText Season and season 2 give
            // "Drama | Season 2", and the default empty seasonText makes the season text start
            // with a space.
            return when {
                showRating -> {
                    "${movie.imdbRating}"
                }
                showSeasonNumber -> {
                    if (showGenre) "$genreText | $seasonText $seriesNumber"
                    else "$seasonText $seriesNumber"
                }
                showYear -> {
                    if (showGenre) "$genreText | ${yearText}"
                    else yearText!! // yearText is not null when showYear is true
                }
                genreText != null -> {
                    genreText
                }
                else -> {
                    ""
                }
            }
        }
    }
}
