/*
 * Holds one TV program as received from the network: schedule times, artwork, channel details and
 * optional extras, where path, description, mixable and progress default to null and startover to
 * false.
 */
package dk.torletro.content.models.program.network

import dk.torletro.content.models.artwork.network.ArtworkApiModel
import dk.torletro.content.models.mixable.MixableApiModel
import dk.torletro.content.models.movie.network.ProgressApiModel

data class TvProgramApiModel(
  val id: String,
  val title: String,
  val imageprefix_secure: String,
  val images_sixteenbynine: ArtworkApiModel,
  val begin: Long,
  val end: Long,
  val actual_begin: Long,
  val channel_info: ChannelInfoApiModel,
  val totalinarchive: Int,
  val channel: Long,
  val path: String? = null,
  val description: String? = null,
  val mixable: MixableApiModel? = null,
  val progress: ProgressApiModel? = null,
  val startover: Boolean = false,

  ) {

  /**
   * Channel name and logo artwork nested in each program.
   */
  data class ChannelInfoApiModel(
    val name: String,
    val logo_image_prefix_secure: String,
    val logos: ArtworkApiModel
  )
}
