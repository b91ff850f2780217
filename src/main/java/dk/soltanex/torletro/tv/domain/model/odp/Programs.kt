/*
 * Payload for EPG_PROGRAMS under any function other than nowandnext: a program list and an
 * optional polling_interval.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Programs : Serializable {
  val programs: List<Program> = emptyList()

  @SerializedName("polling_interval")
  val pollingInterval: Long? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Programs) return false

    if (programs != other.programs) return false
    if (pollingInterval != other.pollingInterval) return false

    return true
  }

  /**
   * An empty list hashes to 1 and a null interval adds 0, so the result is 31*1+0 = 31.
   */
  override fun hashCode(): Int {
    var result = programs.hashCode()
    result = 31 * result + (pollingInterval?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Programs(programs=$programs, pollingInterval=$pollingInterval)"
  }
}
