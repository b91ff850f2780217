/*
 * Describes a channel as parsed by Gson: fields start as empty strings and an empty Logos, which
 * stay when the key is absent, while an explicit JSON null stores null. Equality hands the logos
 * comparison to Logos.equals, so channels whose logo strings match still compare equal, and
 * hashCode mirrors the same four fields.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChannelInfo : Serializable {

    @SerializedName("name")
    private val _name: String? = ""

    @SerializedName("logos")
    private val logos: Logos? = Logos()

    @SerializedName("logo_image_prefix_secure")
    private val _logoImagePrefix: String? = ""

    @SerializedName("channelcolor")
    private val channelColor: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelInfo) return false

        if (_name != other._name) return false
        if (logos != other.logos) return false
        if (_logoImagePrefix != other._logoImagePrefix) return false
        return channelColor == other.channelColor
    }

    override fun hashCode(): Int {
        var result = _name?.hashCode() ?: 0
        // Uses Logos.hashCode, which keeps hashing consistent with the logos check in equals.
        result = 31 * result + (logos?.hashCode() ?: 0)
        result = 31 * result + (_logoImagePrefix?.hashCode() ?: 0)
        result = 31 * result + (channelColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChannelInfo(_name=$_name, logos=$logos, _logoImagePrefix=$_logoImagePrefix, channelColor=$channelColor)"
    }
}
