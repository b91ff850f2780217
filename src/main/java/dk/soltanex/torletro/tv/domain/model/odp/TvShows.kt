/*
 * Wraps the tvshows JSON array that SERIES parses into. equals and hashCode defer to the list, so
 * two wrappers match when their shows match pairwise in order.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvShows : Serializable {

  @SerializedName("tvshows")
  val tvShows: List<TvShow> = emptyList()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TvShows) return false

    if (tvShows != other.tvShows) return false

    return true
  }

  override fun hashCode(): Int {
    return tvShows.hashCode()
  }

  override fun toString(): String {
    return "TvShows(tvShows=$tvShows)"
  }

}
