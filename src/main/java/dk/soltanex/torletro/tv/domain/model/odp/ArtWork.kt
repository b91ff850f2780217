/*
 * Holds image URLs parsed by Gson: each SerializedName maps a JSON key onto a private nullable
 * field, so an absent key leaves null and no code outside the class can read the values back.
 * Equality and hashing are value-based over all five fields, so two instances parsed from
 * identical JSON compare equal and hash alike.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArtWork : Serializable {

    @SerializedName("medium")
    private val _medium: String? = null

    @SerializedName("medium_secure")
    private val _medium_secure: String? = null

    @SerializedName("large")
    private val _large: String? = null

    @SerializedName("large_secure")
    private val _large_secure: String? = null

    @SerializedName("original")
    private val original: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtWork) return false

        if (_medium != other._medium) return false
        if (_medium_secure != other._medium_secure) return false
        if (_large != other._large) return false
        if (_large_secure != other._large_secure) return false
        return original == other.original
    }

    /**
     * Folds the fields left to right as result = 31 * result + h, with a null field contributing
     * 0, so an instance whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = _medium?.hashCode() ?: 0
        result = 31 * result + (_medium_secure?.hashCode() ?: 0)
        result = 31 * result + (_large?.hashCode() ?: 0)
        result = 31 * result + (_large_secure?.hashCode() ?: 0)
        result = 31 * result + (original?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArtWork(_medium=$_medium, _medium_secure=$_medium_secure, _large=$_large, _large_secure=$_large_secure, original=$original)"
    }
}
