/*
 * Holds episode metadata that Gson reads into private fields, with empty strings and a
 * seasonNumber of zero when keys are absent. Equality and hashing cover the seven mapped fields
 * and leave out hasTvShowArtwork.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EpisodeInfo : Serializable {

    @SerializedName("no")
    private val _no: String? = ""

    @SerializedName("name")
    private val _name: String? = ""

    @SerializedName("season")
    private val _season: String? = ""

    @SerializedName("seasonno")
    private val seasonNumber: Int = 0

    @SerializedName("tvshow")
    private val _tvShow: String? = ""

    @SerializedName("tvshowid")
    private val _tvShowId: String? = ""

    @SerializedName("tvshowartwork")
    private val _tvShowArtworkUrl: String? = ""

    /**
     * Evaluated once, when the object is constructed, from whatever _tvShowArtworkUrl holds at
     * that moment; a null or empty URL gives false.
     */
    private val hasTvShowArtwork: Boolean = !_tvShowArtworkUrl.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeInfo) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (_no != other._no) return false
        if (_name != other._name) return false
        if (_season != other._season) return false
        if (seasonNumber != other.seasonNumber) return false
        if (_tvShow != other._tvShow) return false
        if (_tvShowId != other._tvShowId) return false
        return _tvShowArtworkUrl == other._tvShowArtworkUrl
    }

    override fun hashCode(): Int {
        var result = _no?.hashCode() ?: 0
        result = 31 * result + (_name?.hashCode() ?: 0)
        result = 31 * result + (_season?.hashCode() ?: 0)
        // The Int needs no null check and enters the hash as its own value; a seasonNumber of 2
        // adds 2 after the multiply by 31.
        result = 31 * result + seasonNumber
        result = 31 * result + (_tvShow?.hashCode() ?: 0)
        result = 31 * result + (_tvShowId?.hashCode() ?: 0)
        result = 31 * result + (_tvShowArtworkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EpisodeInfo(_no=$_no, _name=$_name, _season=$_season, seasonNumber=$seasonNumber, _tvShow=$_tvShow, _tvShowId=$_tvShowId, _tvShowArtworkUrl=$_tvShowArtworkUrl)"
    }
}
