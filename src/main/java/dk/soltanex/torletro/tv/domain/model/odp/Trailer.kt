/*
 * Keeps a trailer's HLS and DASH stream URLs from the hlsfull and dash JSON keys, which are
 * compared and hashed together.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Trailer : Serializable {
  @SerializedName("hlsfull")
  private val _hlsUrl: String? = ""

  @SerializedName("dash")
  private val _dashUrl: String? = ""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Trailer) return false

    if (_hlsUrl != other._hlsUrl) return false
    if (_dashUrl != other._dashUrl) return false

    return true
  }

  /**
   * Both null gives 0. A null HLS URL with a DASH hash of h gives 31*0+h = h.
   */
  override fun hashCode(): Int {
    var result = _hlsUrl?.hashCode() ?: 0
    result = 31 * result + (_dashUrl?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Trailer(_hlsUrl=$_hlsUrl, _dashUrl=$_dashUrl)"
  }
}
