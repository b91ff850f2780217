/*
 * Carries one cinemascope string read by Gson. Because it is private, this class reads it only in
 * equals, hashCode and toString.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TeaserData : Serializable {
  @SerializedName("cinemascope")
  private val _cinemaScope: String? = ""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TeaserData) return false

    if (_cinemaScope != other._cinemaScope) return false

    return true
  }

  /**
   * A null value hashes to 0, matching the null-safe comparison in equals.
   */
  override fun hashCode(): Int {
    return _cinemaScope?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "TeaserData(_cinemaScope=$_cinemaScope)"
  }
}
