/*
 * Wraps the ProgramSerie list that EPG_PROGRAM_SERIES parses into. Equality and hash come from the
 * list, which compares its elements in order.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import java.io.Serializable

class ProgramSeries : Serializable {
  val series: List<ProgramSerie> = emptyList()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProgramSeries) return false

    if (series != other.series) return false

    return true
  }

  override fun hashCode(): Int {
    return series.hashCode()
  }

  override fun toString(): String {
    return "ProgramSeries(series=$series)"
  }
}
