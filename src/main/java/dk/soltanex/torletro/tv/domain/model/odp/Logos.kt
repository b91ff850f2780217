/*
 * Holds two logo URL strings with value-based equals, hashCode and toString; ChannelInfo relies on
 * this equality when it compares channels.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Logos : Serializable {

    @SerializedName("large_seapp")
    private val _largeSeApp: String? = ""

    @SerializedName("mega")
    private val mega: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logos) return false

        if (_largeSeApp != other._largeSeApp) return false
        return mega == other.mega
    }

    /**
     * Combines as 31 * hash(_largeSeApp) + hash(mega), with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = _largeSeApp?.hashCode() ?: 0
        result = 31 * result + (mega?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Logos(_largeSeApp=$_largeSeApp, mega=$mega)"
    }
}
