/*
 * Flat JSON form of a content request: enums become name strings, the output type its value, and
 * nested expand and filter requests recurse.
 */
package dk.torletro.content.models.contentrequest.persistence

internal data class ContentRequestCacheModel(
  val id: String,
  val position: Int,
  val label: String,
  val size: String,
  val template: String,
  val layout: String?,
  val outputType: String,
  val requestUrl: String,
  val expandRequest: ContentRequestCacheModel?,
  val filterRequests: List<ContentRequestCacheModel>
)
