/*
 * Groups programs under one series id and name, with a single program, an image prefix and
 * sixteen-by-nine images; _programs stays empty when the JSON omits programs.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.DomainModel

class ProgramSerie : Serializable, DomainModel {
  val program: Program? = null
  @SerializedName("programs")
  private val _programs: List<Program> = emptyList()

  @SerializedName("series_id")
  val seriesId: Int = 0

  @SerializedName("series_name")
  private val _seriesName: String = ""

  @SerializedName("imageprefix_secure")
  private val _imagePrefix: String = ""

  @SerializedName("images_sixteenbynine")
  val imagesSixteenByNine: ImagesSixteenByNine = ImagesSixteenByNine()

}
