/*
 * Lets Room store a movie's episode in a single text column by writing it as Gson JSON and parsing
 * it back, with null passing through unchanged in both directions.
 */
package dk.torletro.content.models.movie.persistence

import androidx.room.TypeConverter
import com.google.gson.Gson
import dk.torletro.content.models.movie.Movie

class MovieRoomConverters {

    private val gson = Gson()

    @TypeConverter
    fun episodeToString(episode: Movie.Episode?): String? {
        return if (episode != null) {
            gson.toJson(episode)
        } else {
            null
        }
    }

    @TypeConverter
    fun stringToEpisode(episodeString: String?): Movie.Episode? {
        return if (episodeString != null) {
            gson.fromJson(episodeString, Movie.Episode::class.java)
        } else {
            null
        }
    }
}
