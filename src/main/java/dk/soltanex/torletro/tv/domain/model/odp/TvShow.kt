/*
 * Extends Item with directors, packages and ratings lists, each empty when the JSON omits it.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import java.io.Serializable
import unnamed.DomainModel

class TvShow : Item(), Serializable, DomainModel {
  val directors: List<String> = emptyList()
  val packages: List<Any> = emptyList()
  val ratings: List<Any> = emptyList()
}
